/*
 * Resolves a named entry under the external cache dir. It falls back to the internal cache when
 * getExternalCacheDir returns null, as it does while external storage is unavailable.
 */
package com.mivaro.mobile.hnbc.common.utils;

import android.content.Context;

import java.io.File;

/**
 * Disk cache on the external storage, with the internal cache when there is none.
 */
public class ExternalOverFroyoUtils {

    public static File getDiskCacheDir(Context context, String name) {
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        return new File(cacheDir, name);
    }
}
