/*
 * Runs on its worker thread as an IntentService. It may first clear the plugin manager's old
 * cache, then loads two plugin packages through DLPluginManager, then starts a chat service class
 * inside the com.mivaro.mobile.yunxin plugin. These steps run in this order for each queued
 * intent.
 */
package com.mivaro.mobile.hnbc.base.splash.service;

import android.app.IntentService;
import android.content.Intent;

import com.mivaro.dl.ebuy.dynamicload.internal.DLIntent;
import com.mivaro.dl.ebuy.dynamicload.internal.DLPluginManager;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

/**
 * 初始化前加载插件
 */
public class PreLoadPluginService extends IntentService {
    private static final String TAG = PreLoadPluginService.class.getSimpleName();
    /**
     * Only overwritten when a non-null intent arrives, so a null intent reuses the value from an
     * earlier intent handled by this instance, or false at first.
     */
    private boolean clearOldCache = false;

    public PreLoadPluginService() {
        super("InitialService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        SuningLog.i(this, "start PluginService Service");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SuningLog.i(this, "destory Service");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Plugins are loaded before the chat service starts, because that service is started from
        // the com.mivaro.mobile.yunxin plugin package.
        SuningLog.i(this, "onHandleIntent() PluginService Service");
        //预加载插件
        preparePlugins(intent);
        //启动云信服务
        startChatService();
    }


    /***
     * 插件预加载
     */
    private void preparePlugins(final Intent intent) {
        if (intent != null) {
            clearOldCache = intent.getBooleanExtra("clearPluginOldCache", false);
        }
        SuningLog.i(this, "plugin() mClearPluginOldCache: " + clearOldCache);
        if (clearOldCache) {
            // Clearing happens before either load, so both loads start after the old cache is
            // removed.
            DLPluginManager.getInstance(getApplicationContext()).clearPluginOldCache();
        }
        // Wallet is loaded before yunxin; each file name is first turned into an APK path by
        // resolveApkPath.
        loadPlugin("libcom_suning_store_wallet.apk");
        loadPlugin("libcom_suning_store_yunxin.apk");
    }

    /**
     * 启动云信插件
     */
    private void startChatService() {
        SuningLog.d(this, "startService start ");
        DLPluginManager pluginManager = DLPluginManager.getInstance(getApplicationContext());
        //启动chatService
        DLIntent serviceIntent = new DLIntent();
        // The plugin package and class name together select which service inside the loaded plugin
        // is started.
        serviceIntent.setPluginPackage("com.mivaro.mobile.yunxin");
        serviceIntent.setPluginClass("com.mivaro.mobile.yunxin.service.ChatService");
        pluginManager.startPluginService(getApplicationContext(), serviceIntent);
        SuningLog.d(this, "startService end ");
    }

    /**
     * 插件解析
     */
    private String resolveApkPath(final String soName) {
        // The file name goes through the manager's soToApk, and that result is the path loadApk
        // receives.
        return DLPluginManager.getInstance(this).soToApk(this, soName);
    }

    public void loadPlugin(final String soName) {
        DLPluginManager.getInstance(this).loadApk(resolveApkPath(soName));
    }
}
