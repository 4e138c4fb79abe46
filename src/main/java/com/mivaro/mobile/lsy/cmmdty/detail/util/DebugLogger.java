/*
 * Writes debug and error lines to the Android log, under the tag cydl unless a caller passes its
 * own tag.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.util;

import android.util.Log;

/**
 * Debug log of the detail module.
 */
public class DebugLogger {

    private static final String TAG = "cydl";

    public static void log(String msg) {
        log(msg, TAG);
    }

    /**
     * String.valueOf turns a null message into the text null before it reaches Log.
     */
    public static void log(String msg, String tag) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logError(String msg) {
        logError(msg, TAG);
    }

    public static void logError(String msg, String tag) {
        Log.e(tag, String.valueOf(msg));
    }
}
