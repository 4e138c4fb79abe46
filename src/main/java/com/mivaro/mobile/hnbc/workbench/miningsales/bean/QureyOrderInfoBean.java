/*
 * Parsed order info reply: data holds the customer's code, name and contact info, plus the list of
 * products, each a code with a name.
 */
package com.mivaro.mobile.hnbc.workbench.miningsales.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

import java.util.List;

/**
 * Reply of the order info query for a cart type: the customer and the products to order.
 */
public class QureyOrderInfoBean extends BaseRespBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String customerCode;
        private String customerName;
        private String contactInfo;
        /**
         * Stays null when the reply leaves the list out; nothing here fills in an empty list.
         */
        private List<Product> products;

        public String getCustomerCode() {
            return customerCode;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getContactInfo() {
            return contactInfo;
        }

        public List<Product> getProducts() {
            return products;
        }
    }

    public static class Product {
        private String productCode;
        private String productName;

        public String getProductCode() {
            return productCode;
        }

        public String getProductName() {
            return productName;
        }
    }
}
