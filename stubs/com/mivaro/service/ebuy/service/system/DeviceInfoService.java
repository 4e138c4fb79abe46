// Stands in for the service SDK's device info service, over the default SharedPreferences.
package com.mivaro.service.ebuy.service.system;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class DeviceInfoService {
    private final SharedPreferences prefs;

    public DeviceInfoService(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * 1 and 2 show pictures, 3 shows none.
     */
    public int getImageMode() {
        return prefs.getInt("device_image_mode", 1);
    }

    public void setImageMode(int mode) {
        prefs.edit().putInt("device_image_mode", mode).apply();
    }

    /**
     * True on the first call only.
     */
    public boolean isFirstEnterApp() {
        boolean first = prefs.getBoolean("device_first_enter", true);
        if (first) {
            prefs.edit().putBoolean("device_first_enter", false).apply();
        }
        return first;
    }
}
