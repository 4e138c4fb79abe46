/*
 * Task that fetches the logged-in member's info. Both SettingPresenter and PersonalInfoPresenter
 * run it and cast the data back to MemberInfoModel.DataBean.
 */
package com.mivaro.mobile.hnbc.myinfo.personcenter.task;

import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.hnbc.common.utils.GsonHelper;
import com.mivaro.mobile.hnbc.myinfo.personcenter.model.MemberInfoModel;
import com.mivaro.mobile.lsy.base.config.AppConfig;

import org.json.JSONObject;

/**
 * Asks for the logged-in member's info. The result's data is the reply's MemberInfoModel.DataBean.
 */
public class MemberInfoTask extends SuningJsonTask {

    @Override
    public String getUrl() {
        return AppConfig.baseUrl + "member/info";
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        // The whole JSON reply is turned back into a string so Gson can map it onto
        // MemberInfoModel.
        MemberInfoModel model = GsonHelper.toTypeFromString(response.toString(), MemberInfoModel.class);
        // A failed result carries no data, so listeners must check isSuccess before calling
        // getData, as both presenters do.
        return model.isSuccess() ? new BasicNetResult(true, model.getData()) : new BasicNetResult(false);
    }
}
