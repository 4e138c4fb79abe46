/*
 * Presenter for the settings page that runs MemberInfoTask and hands the data to the view.
 */
package com.mivaro.mobile.hnbc.myinfo.setting.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.hnbc.common.mvp.presenter.BasePresenter;
import com.mivaro.mobile.hnbc.myinfo.personcenter.model.MemberInfoModel;
import com.mivaro.mobile.hnbc.myinfo.personcenter.task.MemberInfoTask;
import com.mivaro.mobile.hnbc.myinfo.setting.view.SettingView;

/**
 * Loads the member info of the settings page.
 */
public class SettingPresenter extends BasePresenter<SettingView> {

    public SettingPresenter(SettingView view) {
        attachView(view);
    }

    public void requestMemberInfo() {
        // Called before the task starts, so the view can show its loading state. onTaskResult ends
        // it.
        view.onRequestStart();
        MemberInfoTask task = new MemberInfoTask();
        task.setOnResultListener(this);
        task.execute();
    }

    @Override
    public void onTaskResult(SuningJsonTask task, SuningNetResult result) {
        // A result that arrives after the view is detached is ignored.
        if (view == null) {
            return;
        }
        view.onRequestFinish();
        // On failure the view only receives onRequestFinish and keeps whatever it showed before.
        if (result.isSuccess()) {
            view.showMemberInfo((MemberInfoModel.DataBean) result.getData());
        }
    }
}
