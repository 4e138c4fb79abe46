/*
 * Requests one page of collected stores from collection/distributor/getList.tk and maps the JSON
 * reply onto CollectionStoreBean. The page number and page size are sent as form parameters. As
 * with the other BaseJsonTask requests, replies reach parseResponse through onNetResponse, and
 * transport errors reach onNetErrorResponse. Both paths return a BasicNetResult.
 */
package com.mivaro.mobile.hnbc.myinfo.collection.distributor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.hnbc.common.task.BaseJsonTask;
import com.mivaro.mobile.hnbc.myinfo.collection.bean.CollectionStoreBean;
import com.mivaro.mobile.lsy.base.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * @classname CollectionStoreListRequest
 * @description:收藏店铺列表请求
 */
public class CollectionStoreListRequest extends BaseJsonTask {
    /**
     * These starting values are replaced by the constructor, which is the only place that sets the
     * paging fields.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    @Override
    public SuningNetResult onNetResponse(Object json) {
        return parseResponse((JSONObject) json);
    }

    public CollectionStoreListRequest(int pageNum, int pageSize) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;

    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        return new StringBuffer(AppConfig.baseUrl).append("collection/distributor/getList.tk").toString();

    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        // Values are sent as decimal text. For example, page 2 of size 10 becomes pageNum=2 and
        // pageSize=10.
        params.add(new BasicNameValuePair("pageNum", String.valueOf(pageNum)));
        params.add(new BasicNameValuePair("pageSize", String.valueOf(pageSize)));
        return params;
    }

    @Override
    public SuningNetResult parseResponse(JSONObject response) {
        super.parseResponse(response);
        try {

            Gson gson = new GsonBuilder().create();
            CollectionStoreBean data = gson.fromJson(response.toString(), CollectionStoreBean.class);
            // Unlike the cancel request, no response code is checked here. Any reply that Gson
            // maps to a non-null bean is reported as success, so callers have to look inside the
            // bean for the server's verdict.
            return data != null ? new BasicNetResult(true, data) : new BasicNetResult(false);
        } catch (Exception e) {
            // A null response or JSON that Gson cannot map ends here as a failure result with no
            // data.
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
