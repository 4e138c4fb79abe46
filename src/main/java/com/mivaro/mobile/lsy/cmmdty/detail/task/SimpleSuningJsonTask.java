/*
 * Base for JSON tasks where subclasses give the method, URL, body and bean class, and this class
 * turns the reply into one of three results. A reply Gson cannot turn into the bean fails with an
 * ErrorBean, one whose isSuccess is false goes through handleBusinessInvokeFail, and any other
 * succeeds with the bean itself; transport errors fail with their own ErrorBean. Every failure
 * therefore carries an ErrorBean with a custom code.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.task;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.net.BaseNetTask;
import com.mivaro.mobile.lsy.base.net.ResponseErrorUtil;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.ErrorBean;
import com.mivaro.mobile.lsy.cmmdty.detail.util.DebugLogger;

import java.util.List;

import org.json.JSONObject;

public abstract class SimpleSuningJsonTask<T extends BaseRespBean> extends BaseNetTask {

    /**
     * Uses the runtime class, so log lines name the concrete subclass rather than this base.
     */
    protected final String TAG = getClass().getSimpleName();

    @Override
    public abstract int getMethod();

    @Override
    public abstract String getUrl();

    @Override
    public abstract List<NameValuePair> getRequestBody();

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        super.onNetResponse(response);
        DebugLogger.log(response.toString(), TAG);
        T info = null;
        try {
            Gson gson = new Gson();
            // An exception here only logs and leaves info null, so malformed JSON and an empty
            // parse end in the same failure branch.
            info = gson.fromJson(response.toString().trim(), getJsonBeanClass());
        } catch (Exception e) {
            DebugLogger.logError(e.getMessage(), TAG);
        }
        BasicNetResult result;
        if (info == null) {
            // 24: response could not be parsed
            result = new BasicNetResult(false, new ErrorBean().setCustomErrorCode(24)
                    .setCustomErrorMsg("服务器返回结果解析为空").setErrorMsg("服务器返回结果解析为空").setErrorCode(null));
        } else {
            result = info.isSuccess() ? new BasicNetResult(true, info) : handleBusinessInvokeFail(info);
        }
        return result;
    }

    /**
     * Protected so a subclass can reshape business failures; the server's own code and message are
     * kept beside the custom code.
     */
    protected BasicNetResult handleBusinessInvokeFail(T info) {
        // 23: business call failed
        return new BasicNetResult(false, new ErrorBean().setErrorCode(
                info.getCode()).setErrorMsg(ResponseErrorUtil.getErrorMessage(info)).setCustomErrorCode(23)
                .setCustomErrorMsg("接口业务调用失败"));
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        DebugLogger.logError(error.getMessage(), TAG);
        // 22: server did not respond
        return new BasicNetResult(false, new ErrorBean().setErrorMsg(error.getMessage()).setCustomErrorCode(22)
                .setCustomErrorMsg("服务器未响应").setErrorCode(null));
    }

    protected abstract Class<T> getJsonBeanClass();
}
