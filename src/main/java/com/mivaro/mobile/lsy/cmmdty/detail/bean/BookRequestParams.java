/*
 * Carries the part number, supplier code and quantity of a booking. The fields are final and have
 * no getters; because they are sent by name, renaming one changes the request.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.bean;

/**
 * Fields of the booking request, sent by name.
 */
public class BookRequestParams {

    private final String partNumber;
    private final String supplierCode;
    private final String quantity;

    public BookRequestParams(String partNumber, String supplierCode, String quantity) {
        this.partNumber = partNumber;
        this.supplierCode = supplierCode;
        this.quantity = quantity;
    }
}
