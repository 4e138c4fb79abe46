/*
 * Debounces taps with one timestamp shared by every caller, so two different buttons tapped within
 * 500 ms also count as a double click.
 */
package com.mivaro.mobile.hnbc.common.utils;

import android.os.SystemClock;

/**
 * Time helpers.
 */
public class TimesUtils {
    private static final long DOUBLE_CLICK_INTERVAL = 500L;
    private static long lastClickTime;

    /**
     * True when the previous call was less than 500 ms ago.
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        long interval = now - lastClickTime;
        // Every call records the time, including one that is reported as a double click.
        lastClickTime = now;
        return interval >= 0 && interval < DOUBLE_CLICK_INTERVAL;
    }
}
