/*
 * Builds the query for one order list page from the tab, the page number, the store and apply ids
 * and, when given, the drawer filters.
 */
package com.mivaro.mobile.hnbc.workbench.miningsales.bean;

import com.mivaro.mobile.hnbc.workbench.miningsales.event.GetOrderFilterEvent;

/**
 * What one order list page asks for. Its fields are sent as the request's form fields; unset
 * (null) ones are left out.
 */
public class MiningSalesOrderListParam {

    private String orderStatus;
    private String pageNum;
    private String storeCode;
    private String applyId;
    private String orderType;
    private String queryStartTime;
    private String queryEndTime;
    private String scanCode;
    private String applyStatus;
    private String payStartTime;
    private String payEndTime;

    /**
     * @param orderStatus the tab index of the page
     * @param filter      the drawer filters, or null before any were posted
     */
    public MiningSalesOrderListParam(int orderStatus, int pageNum, String storeCode, String applyId,
                                     GetOrderFilterEvent filter) {
        // Example: tab 2, page 1 gives orderStatus "2" and pageNum "1"; these two are never null.
        this.orderStatus = String.valueOf(orderStatus);
        this.pageNum = String.valueOf(pageNum);
        this.storeCode = storeCode;
        this.applyId = applyId;
        if (filter != null) {
            // With a filter, its store code replaces the argument even when it is null, while
            // applyId always comes from the argument.
            this.storeCode = filter.getStoreCode();
            orderType = filter.getOrderType();
            queryStartTime = filter.getQueryStartTime();
            queryEndTime = filter.getQueryEndTime();
            scanCode = filter.getScanCode();
            applyStatus = filter.getApplyStatus();
            payStartTime = filter.getPayStartTime();
            payEndTime = filter.getPayEndTime();
        }
    }
}
