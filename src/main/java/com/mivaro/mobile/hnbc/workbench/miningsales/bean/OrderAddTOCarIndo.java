/*
 * Parsed reply of a re-add to cart; data is a plain string, null when absent.
 */
package com.mivaro.mobile.hnbc.workbench.miningsales.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

/**
 * Reply of putting an order's goods into the cart again (task 35): data is the reply's note.
 */
public class OrderAddTOCarIndo extends BaseRespBean {

    private String data;

    public String getData() {
        return data;
    }
}
