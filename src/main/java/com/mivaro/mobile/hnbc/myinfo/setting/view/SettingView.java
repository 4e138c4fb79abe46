/*
 * Callbacks SettingPresenter makes; showMemberInfo comes only after a successful load.
 */
package com.mivaro.mobile.hnbc.myinfo.setting.view;

import com.mivaro.mobile.hnbc.myinfo.personcenter.model.MemberInfoModel;

/**
 * The settings page as SettingPresenter drives it.
 */
public interface SettingView {

    void onRequestStart();

    void onRequestFinish();

    void showMemberInfo(MemberInfoModel.DataBean dataBean);
}
