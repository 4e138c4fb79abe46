/*
 * Submits a booking. It POSTs the BookRequestParams fields, turned into name/value pairs by
 * RequestBodyBuilder, to BASE_URL plus cmmdty/book. The reply is read as a BaseRespBean.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.task;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.config.ServerConfig;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.BookRequestParams;
import com.mivaro.mobile.lsy.cmmdty.detail.constants.InterfaceURL;
import com.mivaro.mobile.lsy.cmmdty.detail.util.RequestBodyBuilder;

import java.util.List;

/**
 * 预约 task
 */
public class CmmdtyBookTask extends SimpleSuningJsonTask<BaseRespBean> {

    private BookRequestParams mParams;

    public CmmdtyBookTask(BookRequestParams params) {
        this.mParams = params;
    }

    /**
     * The base task takes the method as an int: 1 here, 0 in the GET tasks.
     */
    @Override
    public int getMethod() {
        // POST
        return 1;
    }

    @Override
    public String getUrl() {
        return ServerConfig.BASE_URL + InterfaceURL.POST_CMMDTY_BOOK;
    }

    /**
     * CYDLProxyActivity recognises this task by class, not by id, and calls submitBookCodes on
     * success.
     */
    @Override
    public List<NameValuePair> getRequestBody() {
        return RequestBodyBuilder.build(mParams, TAG);
    }

    @Override
    protected Class<BaseRespBean> getJsonBeanClass() {
        return BaseRespBean.class;
    }
}
