// Stands in for the device-fingerprint SDK: a generated id kept in the default SharedPreferences.
package com.mivaro.odin;

import android.content.Context;
import android.preference.PreferenceManager;

import com.mivaro.odin.utils.DataUtil;

import java.util.UUID;

public class Odin {
    /**
     * The stand-in has no servers to pick from.
     */
    public static void setEnv(String environment) {
    }

    /**
     * Stores a new id unless one is stored already.
     */
    public static void init(Context context) {
        if (DataUtil.getLocalOdin(context) == null) {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putString(DataUtil.KEY, UUID.randomUUID().toString()).apply();
        }
    }

    public static void clearOdin(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(DataUtil.KEY).apply();
    }
}
