/*
 * Holds the parsed deposit info reply; its data carries the amounts and phone, and stays null when
 * absent.
 */
package com.mivaro.mobile.hnbc.transaction.pscshoppingcart.cart3.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

/**
 * Reply of the deposit info query.
 */
public class PaymentInfo4DepositResp extends BaseRespBean {

    private PaymentInfo4DepositVO data;

    public PaymentInfo4DepositVO getData() {
        return data;
    }
}
