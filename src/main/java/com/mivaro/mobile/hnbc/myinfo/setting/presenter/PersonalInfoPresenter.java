/*
 * Presenter for the personal info page that runs MemberInfoTask to load and ModifyMemberInfoTask
 * to save. Both share one result callback that tells them apart by task class.
 */
package com.mivaro.mobile.hnbc.myinfo.setting.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.hnbc.common.mvp.presenter.BasePresenter;
import com.mivaro.mobile.hnbc.myinfo.personcenter.model.MemberInfoModel;
import com.mivaro.mobile.hnbc.myinfo.personcenter.model.MemberInfoRequest;
import com.mivaro.mobile.hnbc.myinfo.personcenter.task.MemberInfoTask;
import com.mivaro.mobile.hnbc.myinfo.personcenter.task.ModifyMemberInfoTask;
import com.mivaro.mobile.hnbc.myinfo.setting.view.PersonalInfoView;

/**
 * Loads and changes the member info of the personal info page.
 */
public class PersonalInfoPresenter extends BasePresenter<PersonalInfoView> {

    public PersonalInfoPresenter(PersonalInfoView view) {
        // The view is attached once, here. onTaskResult treats a null view as detached and ignores
        // late results.
        attachView(view);
    }

    public void queryMemberInfo() {
        run(new MemberInfoTask());
    }

    public void modifyMemberInfo(MemberInfoRequest request) {
        run(new ModifyMemberInfoTask(request));
    }

    /**
     * Every request goes through here, so each onRequestStart is matched by one onRequestFinish in
     * onTaskResult while the view is still attached.
     */
    private void run(SuningJsonTask task) {
        view.onRequestStart();
        task.setOnResultListener(this);
        task.execute();
    }

    @Override
    public void onTaskResult(SuningJsonTask task, SuningNetResult result) {
        // A reply that arrives after the view is gone is dropped, with no finish call.
        if (view == null) {
            return;
        }
        view.onRequestFinish();
        // A change always reports its outcome. A load reports only on success, so a failed load
        // only ends the loading state.
        if (task instanceof ModifyMemberInfoTask) {
            view.onModifyResult(result.isSuccess());
        } else if (result.isSuccess()) {
            view.showMemberInfo((MemberInfoModel.DataBean) result.getData());
        }
    }
}
