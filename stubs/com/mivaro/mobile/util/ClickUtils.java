// Stands in for the components' click helper.
package com.mivaro.mobile.util;

import android.os.SystemClock;

public class ClickUtils {
    private static long lastClick;

    /**
     * True when called again within 500 ms.
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.uptimeMillis();
        boolean fast = now - lastClick < 500;
        lastClick = now;
        return fast;
    }
}
