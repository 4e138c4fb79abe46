/*
 * Task that reads the pending-payment and to-receive order counts for the my-info page. It
 * succeeds only when the code is "000000" and a "data" object is present.
 */
package com.mivaro.mobile.hnbc.myinfo.homepage.task;

import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.config.AppConfig;

import org.json.JSONObject;

/**
 * Asks for the order counts of the my-info page. Reply:
 * {"code":"000000","data":{"toPayCount":"2","forReceiveCount":"1"}}; the result's data is the
 * "data" object.
 */
public class OrderCountTask extends SuningJsonTask {

    @Override
    public String getUrl() {
        return AppConfig.baseUrl + "order/count";
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        JSONObject data = response.optJSONObject("data");
        // Requiring data != null means a listener that sees success can cast getData() to
        // JSONObject without a null check. A "000000" reply without "data" counts as a failure.
        return new BasicNetResult("000000".equals(response.optString("code")) && data != null, data);
    }
}
