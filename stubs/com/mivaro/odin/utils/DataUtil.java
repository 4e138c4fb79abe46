// Stands in for the device-fingerprint SDK's data helper.
package com.mivaro.odin.utils;

import android.content.Context;
import android.preference.PreferenceManager;

public class DataUtil {
    public static final String KEY = "com.mivaro.odin";

    public static String getLocalOdin(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(KEY, null);
    }
}
