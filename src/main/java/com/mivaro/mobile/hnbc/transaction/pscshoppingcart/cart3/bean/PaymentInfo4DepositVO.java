/*
 * Carries three reply strings, unparsed: the amount due, the usable deposit and a phone number;
 * any one the reply leaves out stays null.
 */
package com.mivaro.mobile.hnbc.transaction.pscshoppingcart.cart3.bean;

/**
 * Deposit pay info of an order: the amount to pay, the usable deposit and the phone for the code.
 */
public class PaymentInfo4DepositVO {

    private String totalPay;
    private String usableDeposit;
    private String phoneNo;

    public String getTotalPay() {
        return totalPay;
    }

    public String getUsableDeposit() {
        return usableDeposit;
    }

    public String getPhoneNo() {
        return phoneNo;
    }
}
