/*
 * Parsed order detail reply: data holds the order's identifiers, customer, status, amount, pay
 * way, cart type, its items and, for instalment pay, the pay mode stamp. All values keep the
 * reply's strings unparsed, and any field the reply leaves out stays null.
 */
package com.mivaro.mobile.hnbc.workbench.miningsales.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.PayModeStamp;

import java.util.List;

/**
 * Reply of the order detail (task 2).
 */
public class MiningSalesOrderDeatils extends BaseRespBean {

    private Detail data;

    public Detail getData() {
        return data;
    }

    /**
     * The fields have no setters; they hold only what the parsed reply carried.
     */
    public static class Detail {
        /**
         * orderCode, orderPkId, b2cOrderNo, tbcId and merchantOrderId are separate values from the
         * reply; none is derived from another here.
         */
        private String orderCode;
        private String orderPkId;
        private String b2cOrderNo;
        private String customerCode;
        private String statusName;
        /**
         * Yuan, e.g. "128.5"
         */
        private String totalAmount;
        private String payWay;
        private String tbcId;
        private String merchantOrderId;
        private String cartType;
        private List<Item> items;
        /**
         * The instalment pay mode, for the pay way instalment
         */
        private PayModeStamp payModeStamp;

        public String getOrderCode() {
            return orderCode;
        }

        public String getOrderPkId() {
            return orderPkId;
        }

        public String getB2cOrderNo() {
            return b2cOrderNo;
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

        public String getPayWay() {
            return payWay;
        }

        public String getTbcId() {
            return tbcId;
        }

        public String getMerchantOrderId() {
            return merchantOrderId;
        }

        public String getCartType() {
            return cartType;
        }

        public List<Item> getItems() {
            return items;
        }

        public PayModeStamp getPayModeStamp() {
            return payModeStamp;
        }
    }

    /**
     * One ordered product; quantity is a string as sent, not a parsed number.
     */
    public static class Item {
        private String skuCode;
        private String productName;
        private String quantity;

        public String getSkuCode() {
            return skuCode;
        }

        public String getProductName() {
            return productName;
        }

        public String getQuantity() {
            return quantity;
        }
    }
}
