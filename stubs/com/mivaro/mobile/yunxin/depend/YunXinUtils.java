// Stands in for the IM plugin's helpers: a push is only logged.
package com.mivaro.mobile.yunxin.depend;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class YunXinUtils {
    public static void handleYunxinPush(Intent intent, Activity activity) {
        Log.i("YunXinUtils", "push " + intent);
    }

    /**
     * The value after "snstoreTypeCode=" up to the next '&', "" when there is none.
     */
    public static String getSnstoreTypeCode(String action) {
        String key = "snstoreTypeCode=";
        int start = action == null ? -1 : action.indexOf(key);
        if (start < 0) {
            return "";
        }
        start += key.length();
        int end = action.indexOf('&', start);
        return end < 0 ? action.substring(start) : action.substring(start, end);
    }
}
