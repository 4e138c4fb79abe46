/*
 * Resolves a named entry in the internal cache dir only; the File object is built but nothing is
 * created on disk.
 */
package com.mivaro.mobile.hnbc.common.utils;

import android.content.Context;

import java.io.File;

/**
 * Disk cache in the internal cache dir.
 */
public class ExternalUnderFroyoUtils {

    public static File getDiskCacheDir(Context context, String name) {
        return new File(context.getCacheDir(), name);
    }
}
