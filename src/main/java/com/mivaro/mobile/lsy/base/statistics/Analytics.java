/*
 * Logs each statistics point to Logcat at info level under the tag "Analytics", prefixed with its
 * kind: click, event or send.
 */
package com.mivaro.mobile.lsy.base.statistics;

import android.util.Log;

/**
 * Statistics points. There is no statistics service here, so each point is logged.
 */
public class Analytics {

    private static final String TAG = "Analytics";

    public static void trackClick(String id) {
        Log.i(TAG, "click " + id);
    }

    public static void trackEvent(String id) {
        Log.i(TAG, "event " + id);
    }

    public static void send(String value) {
        Log.i(TAG, "send " + value);
    }
}
