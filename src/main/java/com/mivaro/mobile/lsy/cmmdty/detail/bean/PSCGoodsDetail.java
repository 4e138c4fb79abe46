/*
 * Wraps the detail reply, whose data field maps straight onto ProductInfo.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

/**
 * Reply of the goods detail query; data is null when the goods has no detail.
 */
public class PSCGoodsDetail extends BaseRespBean {

    private ProductInfo data;

    public ProductInfo getData() {
        return data;
    }
}
