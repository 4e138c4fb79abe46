/*
 * Sends each cart operation as its own task through one TaskRequester, which the constructor
 * attaches to the activity. Each method builds a fresh task, sets its parameters, id and usually a
 * loading type, then executes it.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.request;

import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.request.TaskRequester;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodStandard;
import com.mivaro.mobile.lsy.cmmdty.detail.task.GoodsAddToCartTask;
import com.mivaro.mobile.lsy.cmmdty.detail.task.GoodsDetailTask;
import com.mivaro.mobile.lsy.cmmdty.detail.task.GoodsNumChangeTask;
import com.mivaro.mobile.lsy.cmmdty.detail.task.GoodsStandardTask;

import java.util.List;

public class CartOperatorImpl implements CartOperator {

    /**
     * Set once in the constructor; no method checks it for null, so it must be non-null, as the
     * constructor's attach call already requires.
     */
    private TaskRequester requester;

    public CartOperatorImpl(SuningLsyBaseActivity context, TaskRequester httpRequester) {
        requester = httpRequester;
        httpRequester.attach(context);
    }

    @Override
    public void addToCart(List<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> clusterList, String goodsSupplierCode, String shopId,String skuId) {
        GoodsAddToCartTask task = new GoodsAddToCartTask();
        // Passes an empty string where addToCartWithExtra passes the quantity. It is also the only
        // method here that leaves the loading type unset.
        task.setParam(clusterList,goodsSupplierCode,shopId,"",skuId);
        // Both add-to-cart methods tag their task with id 1012.
        task.setId(1012);
        requester.execute(task);
    }

    @Override
    public void addToCartWithExtra(List<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> clusterList, String goodsSupplierCode, String shopCode,String addToCartNum,String skuId) {
        GoodsAddToCartTask task = new GoodsAddToCartTask();
        task.setParam(clusterList,goodsSupplierCode,shopCode,addToCartNum,skuId);
        task.setId(1012);
        task.setLoadingType(0);
        requester.execute(task);
    }

    @Override
    public void changeGoodsNum(String goodsSupplierCode, String shopCode,String skuId,String quantity) {
        GoodsNumChangeTask task = new GoodsNumChangeTask();
        // The task takes code, shop, quantity and the prototype flag, as in BookRequesterImpl.
        task.setParam(goodsSupplierCode,shopCode,quantity,"0");
        // Id 3001 here, while loadGoodsStandard uses 3000.
        task.setId(3001);
        task.setLoadingType(0);
        requester.execute(task);
    }

    @Override
    public void loadGoodsStandard(String goodsSupplierCode, String shopCode, String prototypeFlag) {
        GoodsStandardTask task = new GoodsStandardTask();
        // The prototype flag is passed through from the caller rather than fixed.
        task.setParam(goodsSupplierCode,shopCode,prototypeFlag);
        task.setId(3000);
        task.setLoadingType(0);
        requester.execute(task);
    }

    @Override
    public void loadGoodsDetail(String goodsSupplierCode, String shopCode) {
        GoodsDetailTask task = new GoodsDetailTask();
        task.setParam(goodsSupplierCode,shopCode);
        task.setLoadingType(0);
        task.setId(1);
        requester.execute(task);
    }


}
