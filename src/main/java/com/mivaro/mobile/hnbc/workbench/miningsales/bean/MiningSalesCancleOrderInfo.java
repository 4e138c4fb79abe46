package com.mivaro.mobile.hnbc.workbench.miningsales.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

/**
 * Reply of the order cancel (task 4).
 */
public class MiningSalesCancleOrderInfo extends BaseRespBean {
}
