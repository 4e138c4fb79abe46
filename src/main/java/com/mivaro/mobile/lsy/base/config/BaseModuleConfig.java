/*
 * Modules subclass this to supply task statistics keys and monitored keys. register() runs each
 * module's setup and merges its maps into two static tables, which TaskRequester consults on every
 * task result.
 */
package com.mivaro.mobile.lsy.base.config;

import com.mivaro.mobile.lsy.base.bean.UOMBean;

import java.util.HashMap;

/**
 * Configuration that a shared module gives to the app.
 */
public abstract class BaseModuleConfig {

    private static final HashMap<String, String> TASK_RETURN_KEYS = new HashMap<>();
    /**
     * Only the keys matter to isMonitored; the UOMBean values are not read here.
     */
    private static final HashMap<String, UOMBean> UOM_BEANS = new HashMap<>();

    /**
     * Sets a module up and puts its task keys and UOM beans in force; called at app start.
     */
    public static void register(BaseModuleConfig config) {
        config.initConfig();
        // putAll overwrites duplicate keys, so the module registered last wins; a null map throws
        // a NullPointerException.
        TASK_RETURN_KEYS.putAll(config.getTaskReturnKeys());
        UOM_BEANS.putAll(config.getUomBeans());
    }

    /**
     * The statistics key of a task class (simple name), or null when no module registered one.
     */
    public static String getTaskReturnKey(String taskName) {
        return TASK_RETURN_KEYS.get(taskName);
    }

    /**
     * True when failures under this statistics key are reported.
     */
    public static boolean isMonitored(String key) {
        return UOM_BEANS.containsKey(key);
    }

    /**
     * Statistics keys of the module's tasks.
     */
    public abstract HashMap<String, String> getTaskReturnKeys();

    public abstract HashMap<String, UOMBean> getUomBeans();

    /**
     * Sets the module up; called once before the module is used.
     */
    public abstract void initConfig();
}
