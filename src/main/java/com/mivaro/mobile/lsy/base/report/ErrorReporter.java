/*
 * Writes one error-level log line: the title, the code in brackets, then the message, under the
 * ErrorReporter tag.
 */
package com.mivaro.mobile.lsy.base.report;

import android.util.Log;

/**
 * Business errors worth reporting; logged.
 */
public class ErrorReporter {

    private static final String TAG = "ErrorReporter";

    public static void report(String code, String msg, String title) {
        Log.e(TAG, title + " [" + code + "] " + msg);
    }
}
