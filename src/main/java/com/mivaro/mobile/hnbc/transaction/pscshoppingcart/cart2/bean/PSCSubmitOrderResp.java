/*
 * Gson model of the cart submit reply. Which parts of Data are filled depends on the reply: either
 * the pay order and its orders, or the products short of stock.
 */
package com.mivaro.mobile.hnbc.transaction.pscshoppingcart.cart2.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

import java.util.List;

/**
 * Reply of a cart submit: the pay order and its orders, or the products short of stock.
 */
public class PSCSubmitOrderResp extends BaseRespBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * The pay order number, the kind PayFlow.startPay takes as orderNo.
         */
        private String orderNo;
        private List<OrderIds> orderIds;
        /**
         * Can be null. PSCProductInventoryDialog shows nothing for a null list.
         */
        private List<PSCCart2FailedProds> failedProds;

        public String getOrderNo() {
            return orderNo;
        }

        public List<OrderIds> getOrderIds() {
            return orderIds;
        }

        public List<PSCCart2FailedProds> getFailedProds() {
            return failedProds;
        }
    }
}
