/*
 * Requests the user's default receive address. It turns the JSON reply into a success holding the
 * address text, or into a failure holding the reply's msg.
 */
package com.mivaro.mobile.lsy.base.address;

import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.ServerConfig;
import com.mivaro.mobile.lsy.base.net.BaseNetTask;

import org.json.JSONObject;

/**
 * The user's receive address: {"code":"000000","data":{"address":".."}}. A success carries the
 * address text.
 */
public class GetReceiveAddressTask extends BaseNetTask {

    @Override
    public String getUrl() {
        // BASE_URL already ends with "/", so the path is appended directly.
        return ServerConfig.BASE_URL + "address/default";
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        JSONObject data = response.optJSONObject("data");
        // A success code alone is not enough: without a data object the reply counts as a failure.
        if ("000000".equals(response.optString("code")) && data != null) {
            return new BasicNetResult(true, data.optString("address"));
        }
        return new BasicNetResult(false, response.optString("msg"));
    }
}
