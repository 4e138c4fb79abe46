/*
 * Makes sure the app's own folder exists under the internal cache dir of the application instance.
 */
package com.mivaro.mobile.hnbc.common.utils;

import com.mivaro.mobile.hnbc.SuningApplication;

import java.io.File;

/**
 * File helpers.
 */
public class FilesUtils {
    public static final String CACHE_DIR_NAME = "hnbc";

    /**
     * Creates the app's own folder under its cache dir.
     */
    public static void createCacheDir() {
        // Uses the application context, so it works before any activity exists but needs
        // SuningApplication already set up.
        File dir = new File(SuningApplication.getInstance().getCacheDir(), CACHE_DIR_NAME);
        // Calling this again once the folder exists does nothing.
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }
}
