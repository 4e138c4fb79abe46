/*
 * Asks the server for the count of goods in the cart and turns the JSON reply into a
 * PSCShopCartNumResp.
 */
package com.mivaro.mobile.lsy.base.service.sale.task;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.ServerConfig;
import com.mivaro.mobile.lsy.base.net.BaseNetTask;
import com.mivaro.mobile.lsy.base.service.sale.model.PSCShopCartNumResp;

import org.json.JSONObject;

/**
 * Sale info of the user: the count of goods in the cart. The result carries the
 * PSCShopCartNumResp; it is a success when the reply is and has data.
 */
public class SaleInfoNetTask extends BaseNetTask {

    @Override
    public String getUrl() {
        return ServerConfig.BASE_URL + "cart/count";
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        // The JSONObject is turned back into text so Gson can map it onto the response class.
        PSCShopCartNumResp resp = new Gson().fromJson(response.toString(), PSCShopCartNumResp.class);
        // A reply with a success code but null data still counts as a failure.
        return new BasicNetResult(resp.isSuccess() && resp.getData() != null, resp);
    }
}
