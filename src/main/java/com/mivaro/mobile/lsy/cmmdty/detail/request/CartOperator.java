/*
 * Cart operations for a commodity page: load detail and standards, change quantity, and add to
 * cart with or without a quantity.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.request;

import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodStandard;

import java.util.List;

public interface CartOperator {

    void loadGoodsDetail(String goodsCode,String shopCode);

    void loadGoodsStandard(String goodsCode,String shopCode,String prototypeFlag);

    void changeGoodsNum(String goodsCode,String shopCode,String skuId,String count);

    void addToCart(List<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> clusterList,String goodsCode, String shopId,String skuId);

    /**
     * Takes the same arguments as addToCart plus the goods quantity, which comes before skuId.
     */
    void addToCartWithExtra(List<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> clusterList, String goodsCode, String shopId, String goodsNum,String skuId);

}
