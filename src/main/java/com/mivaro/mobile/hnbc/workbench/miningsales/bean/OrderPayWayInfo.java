/*
 * Parsed pay way list of an order: each entry pairs a pay way code with its display name.
 */
package com.mivaro.mobile.hnbc.workbench.miningsales.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

import java.util.List;

/**
 * Reply of the pay way query of an order (task 34): the pay ways the order can be paid with.
 */
public class OrderPayWayInfo extends BaseRespBean {

    /**
     * Stays null when the reply carries no list; OrderPayWayInfoNew reads the same shape.
     */
    private List<PayWay> data;

    public List<PayWay> getData() {
        return data;
    }

    public static class PayWay {
        private String payWayCode;
        private String payWayName;

        public String getPayWayCode() {
            return payWayCode;
        }

        public String getPayWayName() {
            return payWayName;
        }
    }
}
