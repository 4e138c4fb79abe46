/*
 * Version info screen: it shows the installed version name, checks for an upgrade as soon as it
 * opens and again when the check row is tapped, and offers a call dialog for the hotline number. A
 * single UpgradeChecker built in initData serves both checks, so onClick relies on initData having
 * run. Each check shows the loading view, and the callback hides it and shows or hides the
 * new-version marker.
 */
package com.mivaro.mobile.hnbc.myinfo.setting.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.hnbc.R;
import com.mivaro.mobile.hnbc.SuningActivity;
import com.mivaro.mobile.hnbc.base.upgrade.helper.UpgradeChecker;
import com.mivaro.mobile.hnbc.base.upgrade.util.VersionHelper;
import com.mivaro.mobile.hnbc.common.utils.FunctionUtil;
import com.mivaro.mobile.hnbc.common.utils.ToastUtil;

/**
 * 版本信息页面
 */

public class VersionInfoActivity extends SuningActivity implements View.OnClickListener {

    private RelativeLayout checkUpdateLayout;
    private TextView versionText;
    private TextView telText;
    private UpgradeChecker updateChecker;
    private TextView hasNewText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version_info, true);
        initViews();
        initData();
    }

    private void initViews() {
        checkUpdateLayout = (RelativeLayout)findViewById(R.id.rl_check_update);
        versionText = (TextView)findViewById(R.id.tv_version);
        telText = (TextView)findViewById(R.id.tv_tel);
        checkUpdateLayout.setOnClickListener(this);
        telText.setOnClickListener(this);
        hasNewText = (TextView)findViewById(R.id.tv_has_new);
    }

    private void initData() {
        setHeaderBackVisible(true);
        setHeaderTitle(R.string.version_info);
        setSatelliteMenuVisible(false);
        versionText.setText(getString(R.string.v) + VersionHelper.getVersionName(this));
        updateChecker = new UpgradeChecker(this, false, new UpgradeChecker.UpgradeCallback() {
            @Override
            public void onCheckComplete(boolean hasNewVersion) {
                hideLoadingView();
                // When no newer version exists, a toast says the app is already up to date and the
                // marker is hidden; otherwise the marker is shown. onCheckResult is left empty, so
                // the success flag is not used on this screen.
                if (!hasNewVersion) {
                    ToastUtil.showMessage(VersionInfoActivity.this, R.string.act_update_aleady_newest);
                    hasNewText.setVisibility(View.GONE);
                } else {
                    hasNewText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCheckResult(boolean success) {

            }
        });
        updateChecker.checkUpgrade();
        showLoadingView();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_check_update:
                updateChecker.checkUpgrade();
                showLoadingView();
                break;
            case R.id.tv_tel:
                // The same resource string fills both of telDialog's first two string arguments,
                // and the tag askShop goes last.
                String telNumber = getString(R.string.tel_number);
                FunctionUtil.telDialog(this,telNumber,telNumber,
                        getString(R.string.app_dialog_cancel), getString(R.string.app_dialog_confirm), "askShop");
                break;
        }
    }
}
