/*
 * Process-wide singleton holding a string-keyed cache through which modules share objects, such as
 * the UserPrefs stored by LsyAppConfig.
 */
package com.mivaro.mobile.lsy.base.app;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds objects shared across the modules for the life of the process.
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();

    /**
     * ConcurrentHashMap rejects null keys and values with a NullPointerException.
     */
    private final Map<String, Object> cache = new ConcurrentHashMap<>();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the live map, so a change made by any caller is seen by all.
     */
    public Map<String, Object> getCache() {
        return cache;
    }
}
