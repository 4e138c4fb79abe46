/*
 * Acts as the splash screen and decides where the app goes next. When the manifest meta-data
 * ENV_SERVICE is "all", onCreate first shows an environment chooser; otherwise it goes straight to
 * initLayout, which binds views, handles push payloads, creates timers and starts the startup
 * flow. That flow shows an optional ad with a three-second skip countdown, starts the plugin and
 * initial services, tries auto-login and posts a delayed switch to the guest page. The loggedIn
 * flag, set by user events and the guest result, decides whether each exit leads home or to login.
 */
package com.mivaro.mobile.hnbc.base.splash.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.hnbc.HomeNavigator;
import com.mivaro.mobile.hnbc.R;
import com.mivaro.mobile.hnbc.SuningActivity;
import com.mivaro.mobile.hnbc.SuningApplication;
import com.mivaro.mobile.hnbc.base.guest.ui.PSCGuestActivity;
import com.mivaro.mobile.hnbc.base.home.bean.MSTAdvertiseContentResp;
import com.mivaro.mobile.hnbc.base.pageroute.DefaultPageRouter;
import com.mivaro.mobile.hnbc.base.splash.service.InitialService;
import com.mivaro.mobile.hnbc.base.splash.service.PreLoadPluginService;
import com.mivaro.mobile.hnbc.common.utils.AdvertisingUtil;
import com.mivaro.mobile.hnbc.common.utils.GeneralUtils;
import com.mivaro.mobile.hnbc.common.utils.ToastUtil;
import com.mivaro.mobile.hnbc.loginregister.helper.AutoLoginHelper;
import com.mivaro.mobile.hnbc.loginregister.ui.LoginAuditActivity;
import com.mivaro.mobile.hnbc.loginregister.ui.PscLoginActivity;
import com.mivaro.mobile.lsy.base.event.SrcUserEvent;
import com.mivaro.mobile.yunxin.depend.YunXinUtils;
import com.yxpush.lib.bean.YXMessage;
import com.yxpush.lib.utils.YXMessageUtils;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class InitialActivity extends SuningActivity {
    public static String AD_DETAIL_TAG = "ad_detail_tag";
    public static String AD_DETAIL_URL = "ad_detail_url";
    private FrameLayout adContainer;
    private ImageView adImage;
    private RelativeLayout splashLayout;
    private TextView countDownText;

    /**
     * Seconds left on the skip button; CountDownTask shows and decrements it on the main thread.
     */
    private int countDown;
    /**
     * Set when a logged-in user taps the ad. It stops the countdown from navigating at zero, so
     * the ad detail result can navigate instead.
     */
    private boolean adClicked;

    private Handler mainHandler;
    private Timer countDownTimer;
    private CountDownTask countDownTask;

    /**
     * Both change only in onSuningEvent and onActivityResult; forcedLogout keeps the delayed guest
     * page from opening after event type 8.
     */
    private boolean loggedIn;
    private boolean forcedLogout;

    /**
     * Let onActivityResult tell the ad detail screen (1100) from the guest page (1101).
     */
    private int adRequestCode = 1100;
    private int guestRequestCode = 1101;
    private MSTAdvertiseContentResp.DataBean.AdvertisingVO adContent;
    /**
     * Created with the activity so autoLogin and onSuningEvent can post to it; releaseHandler
     * empties and drops it in onDestroy.
     */
    private ActivityHandler splashHandler = new ActivityHandler(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getApplicationInfo(
                    getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            SuningLog.e(TAG, e);
        }
        // Without meta-data, or when the lookup fails and is only logged, startup goes straight to
        // initLayout.
        if (packageInfo != null && packageInfo.metaData != null) {
            String buildService = packageInfo.metaData.getString("ENV_SERVICE");
            String buildClient = packageInfo.metaData.getString("ENV_CLIENT");
            if ("all".equalsIgnoreCase(buildService)) {
                // Cancelling the chooser falls back to envs[0]. Both paths set the environment and
                // call initParam before initLayout, and initLayout runs only from these callbacks,
                // so the splash stays blank until a choice is made.
                final String[] envs = {"sit", "pre", "prexg", "prd"};
                AlertDialog dialog = new AlertDialog.Builder(this)
                        .setTitle("请选择环境")
                        .setCancelable(true)
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                ToastUtil.showMessage("当前环境：" + envs[0]);
                                SuningApplication.getInstance().invokeEnv(envs[0], buildClient);
                                SuningApplication.getInstance().initParam();
                                initLayout();
                            }
                        }).setSingleChoiceItems(envs, 0, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ToastUtil.showMessage("当前环境：" + envs[which]);
                                SuningApplication.getInstance().invokeEnv(envs[which], buildClient);
                                SuningApplication.getInstance().initParam();
                                initLayout();
                                dialog.dismiss();
                            }
                        }).create();
                Window win = dialog.getWindow();

                // An application window belongs to this activity, so show() needs no overlay permission.
                win.setType(WindowManager.LayoutParams.TYPE_APPLICATION);
                dialog.show();
                // Returning here leaves initLayout to the dialog callbacks, so it does not run
                // twice.
                return;
            }
        }
        initLayout();

    }

    /**
     * Order matters here. bindViews fills the views that onStartupDone uses, handlePushIntent
     * loads the adContent it reads, and createTimers must come before handleLaunchIntent because
     * onStartupDone schedules on countDownTimer.
     */
    private void initLayout() {
        setContentView(R.layout.activity_initial);
        setSatelliteMenuVisible(false);
        setHeaderTitle(R.string.act_initial_title);
        SuningApplication.getInstance().registerEvent(this);
        bindViews();
        handlePushIntent();
        createTimers();
        handleLaunchIntent();
    }

    /**
     * Runs on every resume, including before initLayout while the environment chooser is still
     * showing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        checkPermissions();

    }

    /**
     * Removes the two stored keys on every normal startup, before the countdown and auto-login
     * begin.
     */
    private void clearCachedSettings() {
        SuningSP.getInstance().removeSP("appid");
        SuningSP.getInstance().removeSP("is_show_update_dialog");
    }

    /**
     * A launch carrying isMsgFromYunxin is handed to YunXinUtils and the activity finishes without
     * the countdown or auto-login; any other launch runs startupFlow.
     */
    private void handleLaunchIntent() {
        if (getIntent() != null) {
            if (getIntent().getBooleanExtra("isMsgFromYunxin", false)) {
                YunXinUtils.handleYunxinPush(getIntent(), this);
                finish();
            } else {
                startupFlow();
            }
        } else {
            startupFlow();
        }
    }

    private void startupFlow() {
        clearCachedSettings();

        onStartupDone();
        autoLogin();
    }

    /**
     * Called from ActivityHandler 800 ms after autoLogin. A forced logout suppresses the guest
     * page, because event 8 has already scheduled the login screen.
     */
    private void resumeGuestFlow() {
        if (!forcedLogout) goToGuestPage();
    }

    /**
     * Both services are started on every call. Auto-login is skipped only when this is the first
     * app entry and the activity is the task root. The empty message sent 800 ms later triggers
     * resumeGuestFlow.
     */
    private void autoLogin() {
        SuningLog.e("InitialActivity", "autoLogin(InitialActivity.java:199)" + "start-autoLogin");
        startService(new Intent(this, PreLoadPluginService.class));
        Intent intent = new Intent(SuningApplication.getInstance(), InitialService.class);
        startService(intent);
        if (!(getDeviceInfoService().isFirstEnterApp() && this.isTaskRoot())) AutoLoginHelper.autoLogin();
        Message message = new Message();
        splashHandler.sendMessageDelayed(message, 800L);
    }

    /**
     * Event 0 marks the user logged in. It goes home when the audit flag is "0"; otherwise it
     * opens LoginAuditActivity with the flag and message and finishes. Event 6 only clears
     * loggedIn; event 8 also sets forcedLogout and opens login 800 ms later.
     */
    @Override
    public void onSuningEvent(SrcUserEvent event) {
        super.onSuningEvent(event);
        if (event.getEventType() == 0) {
            loggedIn = true;
            if ("0".equals(getPSCUserService().getLoginAuditFlag())) {
                goToHome();
            } else {
                Intent it = new Intent();
                it.setClass(this, LoginAuditActivity.class);
                it.putExtra("login_audit_flag",getPSCUserService().getLoginAuditFlag());
                it.putExtra("login_audit_msg",getPSCUserService().getLoginAuditMsg());
                startActivity(it);
                finish();
            }
        } else if (event.getEventType() == 6) {
            loggedIn = false;
        } else if (event.getEventType() == 8) {
            loggedIn = false;
            forcedLogout = true;
            splashHandler.postDelayed(new Runnable() {
                @Override
                public void run()  {
                    gotoLogin();
                    finish();
                }
            }, 800L);

        }
    }

    /**
     * Returns false for every key without calling super, so the activity's own onKeyDown handling
     * never runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * When an intent is present, its data Uri, which may be null, goes to wakeupToHome. toHome is
     * used only when getIntent returns null. Either way this activity finishes.
     */
    private void goToHome() {
        HomeNavigator navigator = new HomeNavigator(this);
        Intent intent = getIntent();
        if (intent != null) {
            navigator.wakeupToHome(intent.getData());
            SuningLog.e("---wakeupToHome---1");
        } else {
            navigator.toHome();
            SuningLog.e("---wakeupToHome---2");
        }
        finish();
    }

    /**
     * Started for result with guestRequestCode; onActivityResult acts on the reply only when the
     * result code is 1111.
     */
    private void goToGuestPage() {
        Intent intent = new Intent(this, PSCGuestActivity.class);
        intent.putExtra("is_from_initial", true);
        startActivityForResult(intent, guestRequestCode);
    }


    @Override
    public String getPagerStatistics() {
        return getString(R.string.act_initial_title);
    }

    /**
     * The ad shows only when handlePushIntent found valid content. The task runs at once and then
     * every 1000 ms, so with countDown at 3 the button reads 3, 2, 1, 0, and navigation happens on
     * the fourth tick, about three seconds in.
     */
    private void onStartupDone() {
        if (GeneralUtils.isNotNull(adContent)) {
            adContainer.setVisibility(View.VISIBLE);
            SuningApplication.getInstance().getImageLoader().loadImage(adContent.getImgUrl(), adImage);
        }
        countDown = 3;
        countDownTask = new CountDownTask();
        countDownTask.activity = this;
        countDownTimer.schedule(countDownTask, 0, 1000);
    }

    /**
     * Clearing all callbacks and messages drops the pending guest-page message and any delayed
     * login runnable, so neither fires after destruction.
     */
    private void releaseHandler() {
        if (null != splashHandler) {
            splashHandler.removeCallbacksAndMessages(null);
            splashHandler = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SuningApplication.getInstance().unregisterEvent(this);
        releaseHandler();
        cancelTimers();
    }

    /**
     * AD_DETAIL_TAG is always true here; the ad link is added only when ad content exists.
     */
    private void goToLoginPage() {
        Intent intent = new Intent(this, PscLoginActivity.class);
        intent.putExtra(AD_DETAIL_TAG, true);
        if (GeneralUtils.isNotNull(adContent))
            intent.putExtra(AD_DETAIL_URL, adContent.getLinkUrl());
        startActivity(intent);
        overridePendingTransition(R.anim.anim_bottom_in, R.anim.anim_bottom_out);
        finish();
    }

    private void bindViews() {
        adImage = (ImageView) findViewById(R.id.iv_ad_image);
        adContainer = (FrameLayout) findViewById(R.id.fl_advertisement);
        splashLayout = (RelativeLayout) findViewById(R.id.rl_splash);
        countDownText = (TextView) findViewById(R.id.tv_count_down_time);

        splashLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Skips the countdown: goes home when logged in, otherwise opens login and finishes.
        countDownText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loggedIn) {
                    SuningLog.e("InitialActivity", "onClick(InitialActivity.java:420)" + "--toMain");
                    goToHome();
                } else {
                    gotoLogin();
                    finish();
                }
            }
        });
        // adClicked is set before the link check, so once a logged-in user taps, the countdown no
        // longer navigates. The ad detail screen opens for result so onActivityResult can
        // continue. A logged-out tap opens the login page carrying the ad link.
        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loggedIn) {
                    adClicked = true;
                    if (!GeneralUtils.isNull(adContent) && !GeneralUtils.isNullOrZeroLenght(adContent.getLinkUrl())) {
                        try {
                            startActivityForResult(AdvertisingUtil.toAdvertDetail(InitialActivity.this, adContent.getLinkUrl()), adRequestCode);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    goToLoginPage();
                }
            }
        });
    }

    /**
     * Loads the splash ad content that onStartupDone reads later. A push message parsed from the
     * launch intent with a non-empty action is routed at once. Actions containing
     * "snstoreTypeCode=" go through DefaultPageRouter with the code taken from the action; all
     * others go through HomeNavigator.routeByAction.
     */
    private void handlePushIntent() {
        adContent = AdvertisingUtil.getValidAdContent(AdvertisingUtil.SPLASH_AD_CONTENT);
        if (getIntent() != null) {
            YXMessage yxMessage = YXMessageUtils.initYXMessageFromHuaWei(getIntent());
            if (GeneralUtils.isNotNull(yxMessage) && GeneralUtils.isNotNullOrZeroLenght(yxMessage.action)) {
                if (yxMessage.action.contains("snstoreTypeCode=")) {
                    DefaultPageRouter pageRouter = new DefaultPageRouter(this);
                    pageRouter.route(YunXinUtils.getSnstoreTypeCode(yxMessage.action), yxMessage.action);
                } else {
                    HomeNavigator navigator = new HomeNavigator(this);
                    navigator.routeByAction(yxMessage.action);
                }
            }
        }
    }

    /**
     * The ad detail result always navigates by loggedIn, whatever its result code. The guest reply
     * counts only with result code 1111; it replaces loggedIn with its is_auto_login_success
     * extra, which is false when data is null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == adRequestCode) {
            if (loggedIn) {
                SuningLog.e("InitialActivity", "onActivityResult(InitialActivity.java:465)" + "--toMain");
                goToHome();
            } else {
                gotoLogin();
                finish();
            }
        } else if (requestCode == guestRequestCode && resultCode == 1111) {
            if (GeneralUtils.isNotNull(data) && data.getBooleanExtra("is_auto_login_success", false)) {
                loggedIn = true;
            } else {
                loggedIn = false;
            }
            if (loggedIn) {
                SuningLog.e("InitialActivity", "onActivityResult(InitialActivity.java:484)" + "--toMain");
                goToHome();
            } else {
                gotoLogin();
                finish();
            }
        }
    }

    /**
     * Created on the main thread, so mainHandler posts to the main looper; both must exist before
     * onStartupDone schedules the countdown.
     */
    private void createTimers() {
        mainHandler = new Handler();
        countDownTimer = new Timer();
    }

    /**
     * Cancelling the Timer ends its thread; nulling both fields makes a repeated call do nothing.
     */
    private void cancelTimers() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (countDownTask != null) {
            countDownTask.cancel();
            countDownTask = null;
        }
    }

    /**
     * Storage is checked first and phone state only once storage is granted, so each resume shows
     * at most one dialog. Its button opens the app's settings and finishes this activity.
     */
    private void checkPermissions() {
	if (ActivityCompat.checkSelfPermission(InitialActivity.this,
				Manifest.permission.READ_EXTERNAL_STORAGE) !=
				PackageManager.PERMISSION_GRANTED) {
	    displayDialog(null, "请打开存储权限", null, null, "去设置", new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		    openAppSettings();
		    finish();
		}
	    });
	} else {
	    // 3.已允许存在文件读取权限，则依然检测手机权限
	    if (ActivityCompat.checkSelfPermission(InitialActivity.this,
					Manifest.permission.READ_PHONE_STATE) !=
					PackageManager.PERMISSION_GRANTED) {
		displayDialog(null, "请打开电话权限", null, null, "去设置", new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
			openAppSettings();
			finish();
		    }
		});
	    }
	}

    }

    private void openAppSettings() {
        Intent appDetailSettingInten = new Intent();
        // Opens this app's detail page, where its permissions are granted.
        appDetailSettingInten.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        appDetailSettingInten.setData(Uri.fromParts("package", getPackageName(), null));
        // NEW_TASK starts the settings screen in its own task, since the calling activity finishes
        // right after.
        appDetailSettingInten.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(appDetailSettingInten);
    }

    /**
     * Runs on the Timer's background thread and posts each tick to mainHandler, so countDown, the
     * button text and navigation are touched only on the main thread. After zero the count keeps
     * dropping below zero, but the text stops updating and navigation does not repeat.
     */
    class CountDownTask extends TimerTask {

        InitialActivity activity;

        @Override
        public void run() {
            activity.mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    SuningLog.e("InitialActivity", "run(InitialActivity.java:345)" + activity.countDown + "+" + System.currentTimeMillis());
                    if (activity.countDown >= 0)
                        activity.countDownText.setText("跳过(" + activity.countDown + "s)");
                    if (activity.countDown == 0 && !activity.adClicked) {
                        if (activity.loggedIn) {
                            SuningLog.e("InitialActivity", "timerOver(InitialActivity.java:528)" + "--toMain");
                            activity.goToHome();
                        } else {
                            activity.gotoLogin();
                            activity.finish();
                        }
                    }
                    activity.countDown--;
                }
            });
        }
    }

    /**
     * Holds the activity through a WeakReference so a queued message does not keep a destroyed
     * activity alive. Every message, whatever its content, leads to resumeGuestFlow.
     */
    class ActivityHandler extends Handler {
        private WeakReference<InitialActivity> activityRef;

        public ActivityHandler(InitialActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            InitialActivity activity = activityRef.get();
            if (activity != null) {
                activity.resumeGuestFlow();
            }
        }
    }

}
