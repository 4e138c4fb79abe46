/*
 * Logs a failed task as a warning with its class name, id and URL under the tag
 * "NetErrorReporter"; nothing else is done with it.
 */
package com.mivaro.mobile.lsy.base.util;

import android.util.Log;

import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;

/**
 * Records a task whose reply failed.
 */
public class NetErrorReporter {

    private static final String TAG = "NetErrorReporter";

    public static void report(SuningJsonTask task) {
        Log.w(TAG, task.getClass().getSimpleName() + " id=" + task.getId() + " url=" + task.getUrl());
    }
}
