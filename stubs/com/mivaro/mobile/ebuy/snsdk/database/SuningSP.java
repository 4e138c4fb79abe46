// Stands in for the SDK's preference store, over the app's default SharedPreferences (objects as JSON).
package com.mivaro.mobile.ebuy.snsdk.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

public class SuningSP {
    private static final SuningSP INSTANCE = new SuningSP();
    private static Context context;

    /**
     * Called once by the application before any use.
     */
    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static SuningSP getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void removeSP(String key) {
        prefs().edit().remove(key).apply();
    }

    public void putPreferencesVal(String key, String val) {
        prefs().edit().putString(key, val).apply();
    }

    public String getPreferencesVal(String key, String def) {
        return prefs().getString(key, def);
    }

    public void putPreferencesObj(String key, Object obj) {
        prefs().edit().putString(key, new Gson().toJson(obj)).apply();
    }

    /**
     * The stored object as Gson reads it back untyped: a JSON list of strings comes back as a
     * List of String. Null when nothing is stored.
     */
    public Object getPreferencesObj(String key) {
        String json = prefs().getString(key, null);
        return json == null ? null : new Gson().fromJson(json, Object.class);
    }
}
