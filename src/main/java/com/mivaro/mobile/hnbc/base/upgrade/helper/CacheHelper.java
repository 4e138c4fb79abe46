/*
 * Measures and empties the internal and external cache folders by walking them recursively.
 */
package com.mivaro.mobile.hnbc.base.upgrade.helper;

import android.content.Context;
import android.text.format.Formatter;

import java.io.File;

/**
 * The app's cache folders, internal and external, where the pictures are kept.
 */
public class CacheHelper {

    /**
     * @return the size of the cached files, e.g. "1.2 kB"
     */
    public static String getCacheSize(Context context) {
        return Formatter.formatFileSize(context, size(context.getCacheDir()) + size(context.getExternalCacheDir()));
    }

    /**
     * Deletes what the cache folders hold.
     */
    public static void clearCache(Context context) {
        delete(context.getCacheDir());
        delete(context.getExternalCacheDir());
    }

    /**
     * A null file counts 0, a plain file its length and a folder the sum of its children. A folder
     * whose listing fails also yields null children, so it is counted as its own length.
     */
    private static long size(File file) {
        File[] children = file == null ? null : file.listFiles();
        if (children == null) {
            return file == null ? 0 : file.length();
        }
        long size = 0;
        for (File child : children) {
            size += size(child);
        }
        return size;
    }

    /**
     * Children are emptied before they are deleted, because File.delete fails on a non-empty
     * folder. The cache folders themselves are kept.
     */
    private static void delete(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            delete(child);
            child.delete();
        }
    }
}
