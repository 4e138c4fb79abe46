/*
 * Carries the part number and supplier code of the goods service query. The fields are final, with
 * no getters, and are sent by name.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.bean;

/**
 * Fields of the goods service query, sent by name.
 */
public class GoodsServerParams {

    private final String partNumber;
    private final String supplierCode;

    public GoodsServerParams(String partNumber, String supplierCode) {
        this.partNumber = partNumber;
        this.supplierCode = supplierCode;
    }
}
