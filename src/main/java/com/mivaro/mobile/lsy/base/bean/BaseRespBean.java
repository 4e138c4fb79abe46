/*
 * Base of reply beans: the code and msg of the envelope, with isSuccess checking the code.
 */
package com.mivaro.mobile.lsy.base.bean;

/**
 * Envelope of every back-end reply: {"code":"000000","msg":"..."}. Parsed by Gson.
 */
public class BaseRespBean {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Only the code "000000" means success.
     */
    public boolean isSuccess() {
        // Literal first, so a missing code gives false rather than an exception.
        return "000000".equals(code);
    }
}
