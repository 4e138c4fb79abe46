/*
 * Each instance sends one form request to the server base URL plus its path and turns the reply
 * into a BasicNetResult. On success it holds the Gson-parsed bean, and on failure an error
 * message. Only the id set in the constructor links the result back to the caller.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.task;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.ServerConfig;
import com.mivaro.mobile.lsy.base.net.BaseNetTask;

import org.json.JSONObject;

import java.util.List;

/**
 * GETs a back-end path of the search list and parses the reply into a bean with Gson. The task id
 * tells the presenter which request the result belongs to; a failed result carries the error
 * message.
 */
public class SearchTask extends BaseNetTask {

    private final String path;
    private final List<NameValuePair> params;
    private final Class<?> beanClass;

    public SearchTask(int id, String path, List<NameValuePair> params, Class<?> beanClass) {
        this.path = path;
        this.params = params;
        this.beanClass = beanClass;
        setId(id);
    }

    @Override
    public String getUrl() {
        // The path is appended exactly as given; for example "search/goods" follows BASE_URL
        // directly.
        return ServerConfig.BASE_URL + path;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        try {
            // A new Gson per reply. JSON whose shape does not fit beanClass throws
            // JsonParseException, which becomes a failed result instead of escaping the task.
            return new BasicNetResult(true, new Gson().fromJson(response.toString(), beanClass));
        } catch (JsonParseException e) {
            return new BasicNetResult(false, e.getMessage());
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false, error.getMessage());
    }
}
