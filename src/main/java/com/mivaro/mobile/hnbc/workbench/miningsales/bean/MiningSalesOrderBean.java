/*
 * One list row as parsed from the reply: codes, status name and total amount, all kept as strings,
 * with no setters, and null when absent.
 */
package com.mivaro.mobile.hnbc.workbench.miningsales.bean;

/**
 * One order of the order list.
 */
public class MiningSalesOrderBean {

    private String orderCode;
    private String orderPkId;
    private String customerCode;
    private String statusName;
    private String totalAmount;

    public String getOrderCode() {
        return orderCode;
    }

    public String getOrderPkId() {
        return orderPkId;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getTotalAmount() {
        return totalAmount;
    }
}
