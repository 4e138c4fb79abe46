/*
 * Sends a cancel request for one distributor code to collection/distributor/cancel.tk and turns
 * the JSON reply into a BasicNetResult. BaseJsonTask calls getMethod, getUrl and getRequestBody to
 * build the request. Replies go through onNetResponse into parseResponse, and transport errors go
 * to onNetErrorResponse. A reply counts as success only when its code field equals the expected
 * literal.
 */
package com.mivaro.mobile.hnbc.myinfo.collection.distributor;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.hnbc.common.task.BaseJsonTask;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * @classname CancelDistributorRequest
 * @description:取消供应商
 */
public class CancelDistributorRequest extends BaseJsonTask {

    /**
     * Set only by the constructor and sent as the only form parameter of the request.
     */
    private String distributorCode;

    @Override
    public SuningNetResult onNetResponse(Object json) {
        return parseResponse((JSONObject) json);
    }

    public CancelDistributorRequest(String distributorCode) {
        this.distributorCode = distributorCode;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        return new StringBuffer(AppConfig.baseUrl).append("collection/distributor/cancel.tk").toString();

    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        // String.valueOf turns a null code into the text null, so a null code is still sent rather
        // than failing here.
        params.add(new BasicNameValuePair("distributorCode", String.valueOf(distributorCode)));
        return params;
    }

    @Override
    public SuningNetResult parseResponse(JSONObject response) {
        super.parseResponse(response);
        try {
            Gson gson = new GsonBuilder().create();
            BaseRespBean data = gson.fromJson(response.toString(), BaseRespBean.class);
            // A null bean or any other code gives a failure result with no data attached. Only the
            // matching code passes the parsed bean on to the caller.
            boolean isSuccess = (data != null && TextUtils.equals(data.getCode(), "000000")) ? true : false;
            return isSuccess ? new BasicNetResult(true, data) : new BasicNetResult(false);
        } catch (Exception e) {
            e.printStackTrace();
            return new BasicNetResult(false);
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        return new BasicNetResult(false);
    }


}
