/*
 * Settings screen for the signed-in user. It shows the masked account, avatar and company that
 * SettingPresenter delivers through showMemberInfo, keeps the image-mode checkbox in step with
 * DeviceInfoService, and shows the image cache size. Taps on the rows open the personal info,
 * account security, privacy and message settings screens, while the cache and logout rows first
 * ask for confirmation in a dialog. onCreate must run initViews before initData, since initData
 * writes to the checkbox and cache text found there and asks the presenter for member info.
 */
package com.mivaro.mobile.hnbc.myinfo.setting.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.hnbc.HomeNavigator;
import com.mivaro.mobile.hnbc.R;
import com.mivaro.mobile.hnbc.SuningActivity;
import com.mivaro.mobile.hnbc.SuningApplication;
import com.mivaro.mobile.hnbc.base.upgrade.helper.CacheHelper;
import com.mivaro.mobile.hnbc.common.mvp.presenter.BasePresenter;
import com.mivaro.mobile.hnbc.common.custom.view.HeaderImageView;
import com.mivaro.mobile.hnbc.common.statistics.StatisticsIds;
import com.mivaro.mobile.hnbc.common.utils.StringUtil;
import com.mivaro.mobile.hnbc.loginregister.helper.AutoLoginHelper;
import com.mivaro.mobile.hnbc.myinfo.accoutsecurity.AccountSecurityActivity;
import com.mivaro.mobile.hnbc.myinfo.personcenter.model.MemberInfoModel;
import com.mivaro.mobile.hnbc.myinfo.setting.presenter.SettingPresenter;
import com.mivaro.mobile.hnbc.myinfo.setting.view.SettingView;
import com.mivaro.mobile.lsy.base.config.LsyAppConfig;
import com.mivaro.mobile.lsy.base.event.SrcUserEvent;
import com.mivaro.mobile.lsy.base.statistics.Analytics;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;
import com.mivaro.service.ebuy.service.user.UserService;

/**
 * 设置
 */
public class SettingActivity extends SuningActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, SuningNetTask.OnResultListener, SettingView {

    private LinearLayout userInfoLayout;
    private TextView accountText;
    private TextView companyText;
    private RelativeLayout accountSafeLayout; //账户安全
    private RelativeLayout privacySettingsLayout;//隐私设置
    private CheckBox flowSelectCheckBox;
    private RelativeLayout picCacheLayout;
    private TextView cacheSizeText;
    private RelativeLayout msgLayout;
    private Button exitLoginButton;
    private HeaderImageView userIconView;

    /**
     * Called by the base activity to build the presenter that initData later casts to
     * SettingPresenter; the cast holds only while createSettingPresenter returns a
     * SettingPresenter.
     */
    @Override
    public BasePresenter createPresenter() {
        return createSettingPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_psc_setting, true);
        setHeaderTitle(getResources().getString(R.string.myinfo_settings));
        setHeaderBackVisible(true);
        setSatelliteMenuVisible(false);
        initViews();
        initData();
    }

    @Override
    public String getPagerStatistics() {
        return "pageid:lsysh0045_pgcate:10009_pgtitle:个人中心-设置_lsyshopid_roleid";
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        accountText = (TextView) findViewById(R.id.tv_user_account);
        companyText = (TextView) findViewById(R.id.tv_user_company);
        userIconView = (HeaderImageView) findViewById(R.id.iv_user_icon);
        userInfoLayout = (LinearLayout) findViewById(R.id.ll_user_info);
        userInfoLayout.setOnClickListener(this);

        accountSafeLayout = (RelativeLayout) findViewById(R.id.rl_account_safe);
        accountSafeLayout.setOnClickListener(this);
        privacySettingsLayout = (RelativeLayout) findViewById(R.id.rl_privacy_settings);
        privacySettingsLayout.setOnClickListener(this);
        flowSelectCheckBox = (CheckBox) findViewById(R.id.ck_flow_selete);
        flowSelectCheckBox.setOnCheckedChangeListener(this);
        picCacheLayout = (RelativeLayout) findViewById(R.id.rl_pic_cache);
        picCacheLayout.setOnClickListener(this);
        msgLayout = (RelativeLayout) findViewById(R.id.rl_msg);
        msgLayout.setOnClickListener(this);

        cacheSizeText = (TextView) findViewById(R.id.tv_pic_cache_size);
        exitLoginButton = (Button) findViewById(R.id.btn_exit_login);
        exitLoginButton.setOnClickListener(this);
    }

    /**
     * 在View初始化之后调用
     */
    private void initData() {
        //初始化选择框状态
        int imageMode = getDeviceInfoService().getImageMode();
        // Image mode 3 is the only value shown as unchecked; any other stored value, including the
        // 1 and 2 that onCheckedChanged writes, shows the box as checked. If setChecked changes
        // the box's state, the listener registered in initViews fires and stores a mode again.
        if (imageMode == 3) {
            flowSelectCheckBox.setChecked(false);
        } else {
            flowSelectCheckBox.setChecked(true);
        }
        cacheSizeText.setText(CacheHelper.getCacheSize(this));
        // Member info is requested only when a network is available; otherwise a toast is shown
        // and the account and company texts keep their layout values.
        if (isNetworkAvailable()) {
            ((SettingPresenter) presenter).requestMemberInfo();
        } else {
            displayToast(R.string.network_withoutnet);
        }
    }

    public SettingPresenter createSettingPresenter() {
        return new SettingPresenter(this);
    }

    @Override
    public void onRequestStart() {
    }

    @Override
    public void onRequestFinish() {
    }

    @Override
    public void showMemberInfo(MemberInfoModel.DataBean dataBean) {
        if (dataBean != null) {
            MemberInfoModel.DataBean.UserBean userBean = dataBean.getUserInfoVO();
            if (userBean != null) {
                if (!TextUtils.isEmpty(userBean.getSnAccount())) {
                    //脱敏显示账号
                    accountText.setText(maskPhoneNumber(StringUtil.setEmailSecret(LsyAppConfig.getInstance().getUserModule().getUserInfo().getAccount())));
                }
                if (!TextUtils.isEmpty(userBean.getHeadUrl())) {
                    SuningApplication.getInstance().getImageLoader().loadImage(userBean.getHeadUrl(), userIconView);
                }
            }

            MemberInfoModel.DataBean.CompanyBean companyBean = dataBean.getCompany();
            if (companyBean != null && !TextUtils.isEmpty(companyBean.getCompanyName())) {
                companyText.setText(companyBean.getCompanyName());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The cases match the ids given this listener in initViews; only the account-safety row
        // records an analytics event before opening its screen.
        switch (v.getId()) {
            case R.id.ll_user_info:
                Intent intent = new Intent();
                intent.setClass(this, PersonalInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_account_safe:
                Analytics.trackEvent(StatisticsIds.ACCOUNT_SAFE);
                startActivity(new Intent(SettingActivity.this, AccountSecurityActivity.class));
                break;
            case R.id.rl_privacy_settings:
                startActivity(new Intent(SettingActivity.this, PrivacySettingActivity.class));
                break;
            case R.id.rl_pic_cache:
                showClearCacheDialog();
                break;
            case R.id.rl_msg:
                startActivity(new Intent(SettingActivity.this, MessageSettingsActivity.class));
                break;
            case R.id.btn_exit_login:
                showLogoutDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.ck_flow_selete:
                DeviceInfoService deviceInfoService = getDeviceInfoService();
                // Checking stores mode 1 when the network service reports type 3 and mode 2
                // otherwise; unchecking stores 3, the value initData reads back as unchecked. The
                // network type is read only at the moment of the change.
                if (isChecked) {
                    SuningLog.e("设置----------------------选中");
                    if (SuningApplication.getInstance().getNetConnectService().getNetworkType() == 3) {
                        deviceInfoService.setImageMode(1);
                    } else {
                        deviceInfoService.setImageMode(2);
                    }
                } else {
                    SuningLog.e("设置----------------------未选中");
                    deviceInfoService.setImageMode(3);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
    }

    /**
     * 退出登录
     */
    private void showLogoutDialog() {
        //退出登录
        View.OnClickListener logoutLsn = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getUserService().logout(new UserService.LogoutCallback() {
                    @Override
                    public void onLogoutResult(boolean isSuccess) {
                        hideLoadingView();
                        // On success the saved login state is cleared and auto login is turned off
                        // before the user event is posted and the home navigator runs, so
                        // listeners of SrcUserEvent(1) see the cleared state. On failure only a
                        // toast is shown and nothing else changes here.
                        if (isSuccess) {
                            Analytics.trackEvent(StatisticsIds.LOGOUT);
                            AutoLoginHelper.clearLoginState();
                            AutoLoginHelper.setAutoLogin(false);
                            //发送登录变化事件
                            SuningApplication.getInstance().postEvent(new SrcUserEvent(1));
                            new HomeNavigator(SettingActivity.this)
                                    .navigateAfterLogout();
                        } else {
                            displayToast(getString(R.string.cancel_error));
                        }
                    }
                });
            }
        };
        // No title and no cancel listener are passed; logoutLsn is given for the confirm button,
        // so the logout call starts only after the user confirms.
        displayDialog(null, getString(R.string.setting_logon_out_or_not_prompt),
                getString(R.string.pub_cancel), null, getString(R.string.pub_confirm), logoutLsn);
    }

    private void showClearCacheDialog() {
        //清空缓存
        View.OnClickListener clearCacheLsn = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cache is cleared synchronously on the calling thread. The size text and
                // toast are updated in a Runnable posted to this thread's looper, so they run
                // after the current click handling returns.
                showLoadingView();
                CacheHelper.clearCache(SettingActivity.this);
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingView();
                        cacheSizeText.setText(CacheHelper.getCacheSize(SettingActivity.this));
                        displayToast(getString(R.string.setting_clear_cache_success));
                    }
                });
            }
        };
        displayDialog(null,getString(R.string.remove_cache_detail),
                getString(R.string.app_dialog_cancel), null, getString(R.string.app_dialog_confirm), clearCacheLsn);
    }

    /**
     * 手机号脱敏处理
     */
    private String maskPhoneNumber(String phone) {
        // Masking applies only when the passed value passes StringUtil.isPhone and the stored
        // account is longer than six characters. The result is then built from the stored account,
        // not from phone, with positions 3 to 6 replaced: for example, an account 12345678901
        // becomes 123****8901. In every other case phone is returned as given.
        if (StringUtil.isPhone(phone) && LsyAppConfig.getInstance().getUserModule().getUserInfo().getAccount().length() > 6) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < LsyAppConfig.getInstance().getUserModule().getUserInfo().getAccount().length(); i ++) {
                char c = LsyAppConfig.getInstance().getUserModule().getUserInfo().getAccount().charAt(i);
                if (i >= 3 && i <= 6) {
                    sb.append('*');
                } else {
                    sb.append(c);
                }
            }
            return sb.toString();
        }
        return phone;
    }

}
