/*
 * Fetches the goods' service tags with GET from BASE_URL plus cmmdty/server, parsing the reply
 * into PSCGoodServer. setParam must be called before the body is built, because the
 * GoodsServerParams fields become the request pairs.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.task;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.config.ServerConfig;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.GoodsServerParams;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodServer;
import com.mivaro.mobile.lsy.cmmdty.detail.constants.InterfaceURL;
import com.mivaro.mobile.lsy.cmmdty.detail.util.RequestBodyBuilder;

import java.util.List;

/**
 * 商品服务 task
 */
public class GoodServerTask extends SimpleSuningJsonTask<PSCGoodServer> {

    private GoodsServerParams mParams;

    /**
     * Only stores the reference; the pairs are made later, in getRequestBody, from the object's
     * state at that moment.
     */
    public void setParam(GoodsServerParams params) {
        this.mParams = params;
    }

    @Override
    public int getMethod() {
        // GET
        return 0;
    }

    @Override
    public String getUrl() {
        return ServerConfig.BASE_URL + InterfaceURL.PSC_FOURTHPAGE_GET_GOODS_SERVER;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return RequestBodyBuilder.build(mParams, TAG);
    }

    /**
     * CYDLProxyActivity handles a PSCGoodServer reply under id 1011 and stores its data as the
     * page's service tags.
     */
    @Override
    protected Class<PSCGoodServer> getJsonBeanClass() {
        return PSCGoodServer.class;
    }
}
