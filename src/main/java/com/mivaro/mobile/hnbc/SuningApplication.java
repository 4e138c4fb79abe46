/*
 * Holds process-wide state for the app. onCreate stores the singleton, starts the shared
 * preferences and begins tracking pages. It then applies the environment from the manifest
 * metadata and builds the services that pages fetch through getInstance(). The environment is
 * applied before initParam builds the services. The event helpers wrap the default bus, and exit()
 * finishes every tracked page.
 */
package com.mivaro.mobile.hnbc;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.event.EventBus;
import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.hnbc.common.service.PSCUserService;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.lsy.base.config.BaseModuleConfig;
import com.mivaro.mobile.lsy.base.config.ServerConfig;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.config.env.EnvNames;
import com.mivaro.mobile.lsy.cmmdty.detail.CydlDetailConfig;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;
import com.mivaro.service.ebuy.service.system.NetConnectService;
import com.mivaro.service.ebuy.service.user.UserService;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: environment, services, event bus and the list of open pages.
 */
public class SuningApplication extends Application {
    /**
     * System property that holds the back-end address, e.g. http://127.0.0.1:8080.
     */
    public static final String SERVER_PROPERTY = "hnbc.server";

    /**
     * Set in onCreate. Android creates the Application before any page, so pages always see it
     * set.
     */
    private static SuningApplication instance;

    /**
     * Filled and emptied only by ActivityTracker; exit() loops over a copy of it.
     */
    private final List<Activity> activities = new ArrayList<>();
    private NetConnectService netConnectService;
    private ImageLoader imageLoader;
    private PSCUserService pscUserService;
    private DeviceInfoService deviceInfoService;
    private UserService userService;

    public static SuningApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SuningSP.init(this);
        // Registered before any page exists, so every page, the splash included, enters the list.
        registerActivityLifecycleCallbacks(new ActivityTracker());
        // With ENV_SERVICE "all" the splash lets the user pick the environment.
        Bundle metaData = readMetaData();
        // With no metadata bundle or no ENV_SERVICE key, env is null and nothing is set, so the
        // base URLs keep their current values until invokeEnv runs later.
        String env = metaData == null ? null : metaData.getString("ENV_SERVICE");
        // The test ignores case, so "ALL" or "All" also leave the environment to be picked later.
        if (env != null && !"all".equalsIgnoreCase(env)) {
            invokeEnv(env, metaData.getString("ENV_CLIENT"));
        }
        initParam();
        BaseModuleConfig.register(new CydlDetailConfig());
    }

    private Bundle readMetaData() {
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            SuningLog.e(this, e);
            return null;
        }
    }

    /**
     * Points every base URL at the back-end of env: {hnbc.server}/{env}/.
     *
     * @param client the app the shared modules run in, e.g. "hnbc"
     */
    public void invokeEnv(String env, String client) {
        SuningUrl.ENVIRONMENT = env;
        String baseUrl = System.getProperty(SERVER_PROPERTY, "") + "/" + env + "/";
        // The same string goes to all three config holders, so the modules all build their
        // requests on one base.
        ServerConfig.BASE_URL = baseUrl;
        AppConfig.baseUrl = baseUrl;
        UrlConfig.BASE_URL = baseUrl;
        // A null or empty client keeps the mallKey already set.
        if (!TextUtils.isEmpty(client)) {
            EnvNames.mallKey = client;
        }
    }

    /**
     * Sets up the services; called again after the environment is picked.
     */
    public void initParam() {
        // Each call replaces every service with a new instance, and later getter calls return the
        // new ones.
        netConnectService = new NetConnectService(this);
        imageLoader = new ImageLoader(this);
        pscUserService = new PSCUserService();
        deviceInfoService = new DeviceInfoService(this);
        userService = new UserService();
    }

    public void registerEvent(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public void unregisterEvent(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }

    public NetConnectService getNetConnectService() {
        return netConnectService;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public PSCUserService getPSCUserService() {
        return pscUserService;
    }

    public DeviceInfoService getDeviceInfoService() {
        return deviceInfoService;
    }

    public UserService getUserService() {
        return userService;
    }

    /**
     * Finishes every open page.
     */
    public void exit() {
        // The loop runs over a copy, so removals made by ActivityTracker cannot disturb it.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    /**
     * Keeps the list of created and not yet destroyed pages.
     */
    private class ActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // A page that is recreated, e.g. on rotation, is removed when destroyed and added
            // again as a new object.
            activities.add(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
