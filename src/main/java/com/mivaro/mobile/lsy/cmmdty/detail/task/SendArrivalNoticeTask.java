/*
 * Posts an arrival-notice request whose parameters are fixed at construction, since there is no
 * setter. The body comes from RequestBodyBuilder, and SimpleSuningJsonTask parses the reply into a
 * BaseRespBean whose isSuccess alone decides the outcome.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.task;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.config.ServerConfig;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.SendArrivalNoticeParams;
import com.mivaro.mobile.lsy.cmmdty.detail.constants.InterfaceURL;
import com.mivaro.mobile.lsy.cmmdty.detail.util.RequestBodyBuilder;

import java.util.List;

/**
 * 到货通知 task
 */
public class SendArrivalNoticeTask extends SimpleSuningJsonTask<BaseRespBean> {

    private SendArrivalNoticeParams mParams;

    public SendArrivalNoticeTask(SendArrivalNoticeParams params) {
        this.mParams = params;
    }

    @Override
    public int getMethod() {
        // POST
        return 1;
    }

    @Override
    public String getUrl() {
        return ServerConfig.BASE_URL + InterfaceURL.POST_ARRIVAL_NOTICE;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // The builder is tagged with this class's simple name; unlike the detail tasks, the body
        // is not logged here.
        return RequestBodyBuilder.build(mParams, SendArrivalNoticeTask.class.getSimpleName());
    }

    @Override
    protected Class<BaseRespBean> getJsonBeanClass() {
        return BaseRespBean.class;
    }
}
