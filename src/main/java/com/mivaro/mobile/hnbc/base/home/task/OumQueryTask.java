/*
 * Network task that requests the oum path of the current base URL and turns the JSON reply into an
 * MSTOUMResp.
 */
package com.mivaro.mobile.hnbc.base.home.task;

import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.hnbc.common.utils.GsonHelper;
import com.mivaro.mobile.lsy.base.bean.MSTOUMResp;
import com.mivaro.mobile.lsy.base.config.ServerConfig;

import org.json.JSONObject;

/**
 * 文案配置(OUM)查询 task
 * The result's data is the MSTOUMResp of the reply.
 */
public class OumQueryTask extends SuningJsonTask {

    @Override
    public String getUrl() {
        // After invokeEnv, BASE_URL ends in "/", so the path is appended bare.
        return ServerConfig.BASE_URL + "oum";
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        MSTOUMResp oumResp = GsonHelper.toTypeFromString(response.toString(), MSTOUMResp.class);
        // A null parse or a reply that isn't a success marks the result failed. The data then
        // carries the parsed object, or null.
        return new BasicNetResult(oumResp != null && oumResp.isSuccess(), oumResp);
    }
}
