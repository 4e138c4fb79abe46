// Stands in for the plugin loader: it loads and starts nothing, it records the plugins it was asked to load.
package com.mivaro.dl.ebuy.dynamicload.internal;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DLPluginManager {
    private static DLPluginManager instance;
    private final List<String> loadedApks = new CopyOnWriteArrayList<>();

    public static synchronized DLPluginManager getInstance(Context context) {
        if (instance == null) {
            instance = new DLPluginManager();
        }
        return instance;
    }

    /**
     * The plugin file of that name under the app's files dir.
     */
    public String soToApk(Context context, String soName) {
        return new File(context.getFilesDir(), soName).getPath();
    }

    public void loadApk(String path) {
        loadedApks.add(path);
    }

    public void startPluginService(Context context, DLIntent intent) {
        Log.i("DLPluginManager", "plugin service " + intent.pluginPackage + "/" + intent.pluginClass);
    }

    public void clearPluginOldCache() {
        loadedApks.clear();
    }

    public List<String> getLoadedApks() {
        return loadedApks;
    }
}
