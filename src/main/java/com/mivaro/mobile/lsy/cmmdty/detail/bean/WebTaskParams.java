/*
 * Immutable pair of goods code and supplier code; CYDLProxyActivity builds it from cmmdtyCode and
 * distributorCode.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.bean;

/**
 * Fields of the goods parameter query, sent by name.
 */
public class WebTaskParams {

    private final String partNumber;
    private final String supplierCode;

    public WebTaskParams(String partNumber, String supplierCode) {
        this.partNumber = partNumber;
        this.supplierCode = supplierCode;
    }
}
