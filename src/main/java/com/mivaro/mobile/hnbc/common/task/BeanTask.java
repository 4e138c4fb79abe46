/*
 * A builder-style request. The constructor fixes the id, path and bean class, param calls add form
 * fields in order, and execute attaches the listener and starts the task. When the reply arrives
 * it is turned back into text, read by Gson into beanClass, and marked successful either
 * unconditionally or by the bean's isSuccess.
 */
package com.mivaro.mobile.hnbc.common.task;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.hnbc.common.utils.GsonHelper;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.config.ServerConfig;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Posts a form to a back-end path and parses the reply into a bean with Gson. The task id tells
 * the presenter which request the result belongs to.
 */
public class BeanTask extends SuningJsonTask {
    private final String path;
    private final Class<?> beanClass;
    private final boolean codeChecked;
    /**
     * Fields keep their insertion order and are sent as they are; a repeated name is sent twice,
     * not replaced.
     */
    private final List<NameValuePair> params = new ArrayList<>();

    /**
     * @param codeChecked true: the result succeeds only when the bean (a BaseRespBean) has the
     *                    code "000000"; false: every parsed reply succeeds and the caller reads the code
     */
    public BeanTask(int id, String path, Class<?> beanClass, boolean codeChecked) {
        this.path = path;
        this.beanClass = beanClass;
        this.codeChecked = codeChecked;
        // Several tasks may report to one listener, and this id is how the listener tells their
        // results apart.
        setId(id);
    }

    public BeanTask param(String name, String value) {
        params.add(new BasicNameValuePair(name, value));
        return this;
    }

    /**
     * Sends the request; the listener gets the result on the main thread.
     */
    public void execute(OnResultListener listener) {
        // The listener is set before execute so that no result can arrive without it.
        setOnResultListener(listener);
        execute();
    }

    @Override
    public int getMethod() {
        // POST
        return 1;
    }

    @Override
    public String getUrl() {
        // The path is appended exactly as given, with no slash added between it and BASE_URL.
        return ServerConfig.BASE_URL + path;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        // The JSONObject is serialised back to text only so Gson can map it onto beanClass.
        Object bean = GsonHelper.toTypeFromString(response.toString(), beanClass);
        // With codeChecked set, the bean must be a BaseRespBean or this cast fails. Without it,
        // success is always true and the bean's code is not read here.
        return new BasicNetResult(!codeChecked || ((BaseRespBean) bean).isSuccess(), bean);
    }
}
