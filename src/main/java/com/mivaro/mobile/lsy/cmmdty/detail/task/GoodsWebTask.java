/*
 * Fetches item parameter info by GET, building its body through RequestBodyBuilder from the
 * WebTaskParams passed to setParam, which must be called first. Parsing and the success,
 * business-failure and parse-failure results come from SimpleSuningJsonTask, which maps the reply
 * onto PSCWebInfo.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.task;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.config.ServerConfig;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCWebInfo;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.WebTaskParams;
import com.mivaro.mobile.lsy.cmmdty.detail.constants.InterfaceURL;
import com.mivaro.mobile.lsy.cmmdty.detail.util.DebugLogger;
import com.mivaro.mobile.lsy.cmmdty.detail.util.RequestBodyBuilder;

import java.util.List;

public class GoodsWebTask extends SimpleSuningJsonTask<PSCWebInfo> {

    /**
     * This static TAG hides the inherited instance one; it is the tag the builder receives.
     */
    private static final String TAG = GoodsWebTask.class.getSimpleName();

    private WebTaskParams mWebTaskParams;

    @Override
    public int getMethod() {
        // GET
        return 0;
    }

    @Override
    public String getUrl() {
        return ServerConfig.BASE_URL + InterfaceURL.PSC_FOURTHPAGE_GET_ITME_PARMETER_INFO;
    }

    public void setParam(WebTaskParams webTaskParams) {
        this.mWebTaskParams = webTaskParams;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> parameter = RequestBodyBuilder.build(mWebTaskParams, TAG);
        DebugLogger.log(parameter.toString());
        return parameter;
    }

    @Override
    protected Class<PSCWebInfo> getJsonBeanClass() {
        return PSCWebInfo.class;
    }
}
