/*
 * Lists five system permissions: location, camera, contacts, photos and microphone. Each row has a
 * text and a layout, and both send clicks to this activity. Tapping a text opens a statement page
 * bundled in the app's assets in the in-app web view through HomeNavigator. Tapping a layout opens
 * the device's Settings screen.
 */
package com.mivaro.mobile.hnbc.myinfo.setting.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.hnbc.HomeNavigator;
import com.mivaro.mobile.hnbc.R;
import com.mivaro.mobile.hnbc.myinfo.base.BaseActivity;

/**
 * 隐私权限设置界面
 */
public class PrivacySettingActivity extends BaseActivity {
    private TextView locationPrivacyText;
    private TextView cameraPrivacyText;
    private TextView contactPrivacyText;
    private TextView photoPrivacyText;
    private TextView microphonePrivacyText;
    private LinearLayout locationPrivacyLayout;
    private LinearLayout cameraPrivacyLayout;
    private LinearLayout contactPrivacyLayout;
    private LinearLayout photoPrivacyLayout;
    private LinearLayout microphonePrivacyLayout;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_privacy_setting;
    }

    @Override
    protected boolean usesDefaultHeader() {
        return true;
    }

    @Override
    protected void initViews(Bundle savedInstanceState, boolean isRecreated) {
        setHeaderTitle("系统权限");
        setHeaderBackVisible(true);
        setSatelliteMenuVisible(false);
        // Each row registers both its TextView and its LinearLayout; onClick tells the two apart
        // by view id.
        locationPrivacyText = (TextView) findViewById(R.id.tv_location_privacy);
        locationPrivacyText.setOnClickListener(this);
        locationPrivacyLayout = (LinearLayout) findViewById(R.id.ll_set_location_privacy);
        locationPrivacyLayout.setOnClickListener(this);
        cameraPrivacyText = (TextView) findViewById(R.id.tv_camera_privacy);
        cameraPrivacyText.setOnClickListener(this);
        cameraPrivacyLayout = (LinearLayout) findViewById(R.id.ll_set_camera_privacy);
        cameraPrivacyLayout.setOnClickListener(this);
        contactPrivacyText = (TextView) findViewById(R.id.tv_contact_privacy);
        contactPrivacyText.setOnClickListener(this);
        contactPrivacyLayout = (LinearLayout) findViewById(R.id.ll_set_contact_privacy);
        contactPrivacyLayout.setOnClickListener(this);
        photoPrivacyText = (TextView) findViewById(R.id.tv_photo_privacy);
        photoPrivacyText.setOnClickListener(this);
        photoPrivacyLayout = (LinearLayout) findViewById(R.id.ll_set_photo_privacy);
        photoPrivacyLayout.setOnClickListener(this);
        microphonePrivacyText = (TextView) findViewById(R.id.tv_microphone_privacy);
        microphonePrivacyText.setOnClickListener(this);
        microphonePrivacyLayout = (LinearLayout) findViewById(R.id.ll_set_microphone_privacy);
        microphonePrivacyLayout.setOnClickListener(this);

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_location_privacy:
                new HomeNavigator(this).toWebView("file:///android_asset/weizhi.html", "yes");
                break;
            case R.id.tv_camera_privacy:
                //相机
                new HomeNavigator(this).toWebView("file:///android_asset/xiangji.html", "yes");
                break;
            case R.id.tv_contact_privacy:
                //联系人隐私权限授权申明
                new HomeNavigator(this).toWebView("file:///android_asset/tongxunlu.html", "yes");
                break;
            case R.id.tv_photo_privacy:
                //照片隐私权限授权申明
                new HomeNavigator(this).toWebView("file:///android_asset/xiangce.html", "yes");
                break;
            case R.id.tv_microphone_privacy:
                //麦克风隐私权限授权申明
                new HomeNavigator(this).toWebView("file:///android_asset/maikefeng.html", "yes");
                break;
            // All five layouts share one action: they open the general system Settings screen
            // rather than a page for one permission or for this app.
            case R.id.ll_set_location_privacy:
            case R.id.ll_set_camera_privacy:
            case R.id.ll_set_contact_privacy:
            case R.id.ll_set_photo_privacy:
            case R.id.ll_set_microphone_privacy:
                startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
                break;
            // Any other id is ignored.
            default:
                break;
        }
    }
}
