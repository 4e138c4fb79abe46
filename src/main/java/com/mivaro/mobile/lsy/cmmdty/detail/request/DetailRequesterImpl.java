/*
 * Sends the detail page's load requests, one task type per method, through a TaskRequester
 * attached to the activity in the constructor. Each method creates a fresh task, sets its id and
 * loading type, adds any parameters and executes it.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.request;

import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.address.GetReceiveAddressTask;
import com.mivaro.mobile.lsy.base.request.TaskRequester;
import com.mivaro.mobile.lsy.base.service.sale.task.SaleInfoNetTask;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.GoodsServerParams;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.WebTaskParams;
import com.mivaro.mobile.lsy.cmmdty.detail.task.GoodServerTask;
import com.mivaro.mobile.lsy.cmmdty.detail.task.GoodsDetailTask;
import com.mivaro.mobile.lsy.cmmdty.detail.task.GoodsStandardTask;
import com.mivaro.mobile.lsy.cmmdty.detail.task.GoodsWebTask;

public class DetailRequesterImpl implements DetailRequester {

    private TaskRequester requester;

    public DetailRequesterImpl(TaskRequester httpRequester,SuningLsyBaseActivity context) {
        requester = httpRequester;
        httpRequester.attach(context);
    }

    @Override
    public void loadGoodsDetail(String goodsSupplierCode,String shopCode) {
        GoodsDetailTask task = new GoodsDetailTask();
        task.setParam(goodsSupplierCode, shopCode);
        task.setLoadingType(0);
        task.setId(1);
        requester.execute(task);
    }

    @Override
    public void loadGoodsWeb(WebTaskParams params) {
        GoodsWebTask task = new GoodsWebTask();
        task.setId(1013);
        // Only the web detail request uses loading type 1; every other task in this class uses 0.
        task.setLoadingType(1);
        task.setParam(params);
        requester.execute(task);
    }

    @Override
    public void loadSaleInfo() {
        // Sale info and receive address take no parameters; their tasks carry only an id and a
        // loading type.
        SaleInfoNetTask task = new SaleInfoNetTask();
        task.setLoadingType(0);
        task.setId(1010);
        requester.execute(task);
    }

    @Override
    public void loadGoodServer(GoodsServerParams params) {
        GoodServerTask task = new GoodServerTask();
        task.setParam(params);
        task.setId(1011);
        task.setLoadingType(0);
        requester.execute(task);
    }

    @Override
    public void loadGoodsStandard(String goodsSupplierCode, String shopCode) {
        GoodsStandardTask task = new GoodsStandardTask();
        // The prototype flag is fixed to "0" here, unlike CartOperatorImpl.loadGoodsStandard,
        // which takes it from the caller.
        task.setParam(goodsSupplierCode,shopCode,"0");
        task.setLoadingType(0);
        task.setId(3000);
        requester.execute(task);
    }

    @Override
    public void loadReceiveAddress() {
        GetReceiveAddressTask task = new GetReceiveAddressTask();
        task.setId(1015);
        task.setLoadingType(0);
        requester.execute(task);
    }

}
