/*
 * Parsed review reply in two parts: orderReviewRspDTO with the pay way code, and payOnlineVo with
 * a success flag and an order info string, all kept as strings.
 */
package com.mivaro.mobile.hnbc.workbench.miningsales.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

/**
 * Reply of the order review (task 8): the pay way the review settled on and, for online pay, the
 * pay info.
 */
public class OrderReviewResp extends BaseRespBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private OrderReviewRspDTO orderReviewRspDTO;
        private PayOnlineVo payOnlineVo;

        public OrderReviewRspDTO getOrderReviewRspDTO() {
            return orderReviewRspDTO;
        }

        public PayOnlineVo getPayOnlineVo() {
            return payOnlineVo;
        }
    }

    public static class OrderReviewRspDTO {
        /**
         * "01" online, "02" and "05" other pay ways
         */
        private String payWay;

        public String getPayWay() {
            return payWay;
        }
    }

    public static class PayOnlineVo {
        /**
         * Kept as the reply's string, not parsed into a boolean.
         */
        private String isSuccess;
        /**
         * Kept as one string; nothing here parses it.
         */
        private String orderInfo;

        public String getIsSuccess() {
            return isSuccess;
        }

        public String getOrderInfo() {
            return orderInfo;
        }
    }
}
