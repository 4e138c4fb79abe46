/*
 * Carries the booked goods' code, name, distributor code and quantity to the booking page. It is
 * Serializable so it can travel in an Intent extra. Its fields are final, so the page sees the
 * values fixed at construction. The quantity is kept as text.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.bean;

import java.io.Serializable;

/**
 * Input of the booking page: the booked goods and quantity.
 */
public class BookActivityParams implements Serializable {

    private final String cmmdtyCode;
    private final String cmmdtyName;
    private final String distributorCode;
    private final String quantity;

    public BookActivityParams(String cmmdtyCode, String cmmdtyName, String distributorCode, String quantity) {
        this.cmmdtyCode = cmmdtyCode;
        this.cmmdtyName = cmmdtyName;
        this.distributorCode = distributorCode;
        this.quantity = quantity;
    }

    public String getCmmdtyCode() {
        return cmmdtyCode;
    }

    public String getCmmdtyName() {
        return cmmdtyName;
    }

    public String getDistributorCode() {
        return distributorCode;
    }

    public String getQuantity() {
        return quantity;
    }
}
