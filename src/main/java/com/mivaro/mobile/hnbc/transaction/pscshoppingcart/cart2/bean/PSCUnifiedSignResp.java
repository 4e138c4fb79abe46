/*
 * Gson model of the unified-signing reply, whose "data" is a list.
 */
package com.mivaro.mobile.hnbc.transaction.pscshoppingcart.cart2.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

import java.util.List;

/**
 * Reply of the unified signing: the signed agreements.
 */
public class PSCUnifiedSignResp extends BaseRespBean {

    /**
     * Null when the reply has no "data".
     */
    private List<UnifiedSignResultVO> data;

    public List<UnifiedSignResultVO> getData() {
        return data;
    }
}
