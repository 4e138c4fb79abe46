// Stands in for the SDK's logger, over android.util.Log.
package com.mivaro.mobile.ebuy.snsdk.util;

import android.util.Log;

public class SuningLog {
    private static final String TAG = "SuningLog";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(Object caller, String msg) {
        Log.e(tag(caller), String.valueOf(msg));
    }

    public static void e(Object caller, Throwable t) {
        Log.e(tag(caller), String.valueOf(t), t);
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(Object caller, String msg) {
        Log.i(tag(caller), String.valueOf(msg));
    }

    public static void d(Object caller, String msg) {
        Log.d(tag(caller), String.valueOf(msg));
    }

    private static String tag(Object caller) {
        if (caller instanceof String) {
            return (String) caller;
        }
        return caller == null ? TAG : caller.getClass().getSimpleName();
    }
}
