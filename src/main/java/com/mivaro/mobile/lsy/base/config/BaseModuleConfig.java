package com.mivaro.mobile.lsy.base.config;

import com.mivaro.mobile.lsy.base.bean.UOMBean;

import java.util.HashMap;

/**
 * Configuration that a shared module gives to the app.
 */
public abstract class BaseModuleConfig {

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
