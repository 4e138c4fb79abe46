/*
 * Gson model of one order's numbers in a cart submit reply. It exposes getters only.
 */
package com.mivaro.mobile.hnbc.transaction.pscshoppingcart.cart2.bean;

/**
 * The numbers of one order made by a cart submit.
 */
public class OrderIds {

    private String b2cOrderNo;
    private String fxOrderNo;

    public String getB2cOrderNo() {
        return b2cOrderNo;
    }

    public String getFxOrderNo() {
        return fxOrderNo;
    }
}
