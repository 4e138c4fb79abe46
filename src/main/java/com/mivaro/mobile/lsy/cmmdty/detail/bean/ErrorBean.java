/*
 * Collects the failure of a task: the server's code and message, plus a custom code and message.
 * The setters return this, so a failure can be built in one chain. The custom code is 0 until set,
 * which matches none of 22, 23 or 24.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.bean;

/**
 * Failure of a task: the server's code and message, and a custom code: 22 no response, 23
 * business failure, 24 reply parsed to nothing.
 */
public class ErrorBean {

    private String errorCode;
    private String errorMsg;
    private int customErrorCode;
    private String customErrorMsg;

    public ErrorBean setErrorCode(String errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public ErrorBean setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }

    public int getCustomErrorCode() {
        return customErrorCode;
    }

    public ErrorBean setCustomErrorCode(int customErrorCode) {
        this.customErrorCode = customErrorCode;
        return this;
    }

    public String getCustomErrorMsg() {
        return customErrorMsg;
    }

    public ErrorBean setCustomErrorMsg(String customErrorMsg) {
        this.customErrorMsg = customErrorMsg;
        return this;
    }
}
