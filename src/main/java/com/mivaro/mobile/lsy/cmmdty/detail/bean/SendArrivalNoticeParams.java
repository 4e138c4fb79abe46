/*
 * Carries the part number, supplier code and mobile number for the arrival notice. All fields are
 * final and set once in the constructor, with no getters, and are sent by name.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.bean;

/**
 * Fields of the arrival notice request, sent by name.
 */
public class SendArrivalNoticeParams {

    private final String partNumber;
    private final String supplierCode;
    private final String mobile;

    public SendArrivalNoticeParams(String partNumber, String supplierCode, String mobile) {
        this.partNumber = partNumber;
        this.supplierCode = supplierCode;
        this.mobile = mobile;
    }
}
