/*
 * Shows short toasts with either a given context or the application instance, which lets callers
 * without an activity show one.
 */
package com.mivaro.mobile.hnbc.common.utils;

import android.content.Context;
import android.widget.Toast;

import com.mivaro.mobile.hnbc.SuningApplication;

/**
 * Short toasts.
 */
public class ToastUtil {

    public static void showMessage(String msg) {
        showMessage(SuningApplication.getInstance(), msg);
    }

    public static void showMessage(Context context, int resId) {
        // resId must name a string resource.
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
