package com.mivaro.mobile.hnbc.workbench.miningsales.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

/**
 * Reply of an order item change.
 */
public class OrderItemChangeRespBean extends BaseRespBean {
}
