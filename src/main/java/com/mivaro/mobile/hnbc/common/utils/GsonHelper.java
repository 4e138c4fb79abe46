/*
 * One shared Gson instance converts between JSON text and objects; Gson is thread-safe, so the
 * static field can serve every caller.
 */
package com.mivaro.mobile.hnbc.common.utils;

import com.google.gson.Gson;

/**
 * JSON conversion through one shared Gson.
 */
public class GsonHelper {
    private static final Gson GSON = new Gson();

    public static <T> T toTypeFromString(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }
}
