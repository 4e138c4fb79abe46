/*
 * Parsed pay info reply whose data is one string, kept unparsed and null when absent.
 */
package com.mivaro.mobile.hnbc.workbench.miningsales.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

/**
 * Reply of the pay info queries (tasks 5 and 36): data is the pay info the cashier takes.
 */
public class PSCInitPayInfoResp extends BaseRespBean {

    private String data;

    public String getData() {
        return data;
    }
}
