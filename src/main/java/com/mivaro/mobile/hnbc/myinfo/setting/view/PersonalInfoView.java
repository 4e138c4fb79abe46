/*
 * Callbacks PersonalInfoPresenter makes on the personal info page, plus a query the page answers
 * about picture picking.
 */
package com.mivaro.mobile.hnbc.myinfo.setting.view;

import com.mivaro.mobile.hnbc.myinfo.personcenter.model.MemberInfoModel;

/**
 * The personal info page as PersonalInfoPresenter drives it.
 */
public interface PersonalInfoView {

    /**
     * Called when either a load or a change starts. onRequestFinish follows only if the view is
     * still attached when the reply arrives.
     */
    void onRequestStart();

    void onRequestFinish();

    /**
     * Called only after a successful load.
     */
    void showMemberInfo(MemberInfoModel.DataBean data);

    void onModifyResult(boolean isSuccess);

    /**
     * @return true when the gallery is opened as a document picker and pictures are handed on
     * through the FileProvider
     */
    boolean isShouldDealKITKAT();
}
