/*
 * Carries the order list drawer's filter choices to the order list pages as a set of optional
 * strings. An event is built once with every value and only read afterwards. OrderListFragment
 * keeps the last one it received and hands it, unchanged, to MiningSalesOrderListParam for each
 * page load. Each reload therefore uses the latest filters even if they arrived while the page was
 * hidden.
 */
package com.mivaro.mobile.hnbc.workbench.miningsales.event;

/**
 * The filters of the order list drawer, posted to the order list pages. Empty strings and a null
 * order type mean "not set".
 */
public class GetOrderFilterEvent {

    private String id;
    private String orderType;
    private String queryStartTime;
    private String queryEndTime;
    private String scanCode;
    private String storeCode;
    private String applyStatus;
    private String payStartTime;
    private String payEndTime;

    /**
     * All nine arguments are plain strings, so arguments passed in the wrong order still compile
     * and only show up as wrong filters. The two time ranges are easy to swap by mistake: the
     * query range comes third and fourth, and the pay range comes last.
     */
    public GetOrderFilterEvent(String id, String orderType, String queryStartTime, String queryEndTime,
                               String scanCode, String storeCode, String applyStatus, String payStartTime,
                               String payEndTime) {
        this.id = id;
        this.orderType = orderType;
        this.queryStartTime = queryStartTime;
        this.queryEndTime = queryEndTime;
        this.scanCode = scanCode;
        this.storeCode = storeCode;
        this.applyStatus = applyStatus;
        this.payStartTime = payStartTime;
        this.payEndTime = payEndTime;
    }

    public String getId() {
        return id;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getQueryStartTime() {
        return queryStartTime;
    }

    public String getQueryEndTime() {
        return queryEndTime;
    }

    public String getScanCode() {
        return scanCode;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    public String getPayStartTime() {
        return payStartTime;
    }

    public String getPayEndTime() {
        return payEndTime;
    }
}
