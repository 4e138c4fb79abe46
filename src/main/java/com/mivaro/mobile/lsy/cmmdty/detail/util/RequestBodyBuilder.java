/*
 * Reads the instance fields of a params object by reflection and turns each non-null one into a
 * name-value pair keyed by the field name.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.util;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns the fields of a params bean into request pairs, named as the fields; null fields are left
 * out.
 */
public class RequestBodyBuilder {

    /**
     * Only fields declared on the object's own class are read, not inherited ones, and static and
     * synthetic fields are skipped. Values become text through String.valueOf, so 12 becomes "12".
     * A null params gives an empty list after an error log, and a field that can't be read is
     * logged and skipped.
     */
    public static List<NameValuePair> build(Object params, String tag) {
        List<NameValuePair> pairs = new ArrayList<>();
        if (params == null) {
            DebugLogger.logError("no params", tag);
            return pairs;
        }
        for (Field field : params.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                continue;
            }
            try {
                // Needed so private fields can be read.
                field.setAccessible(true);
                Object value = field.get(params);
                if (value != null) {
                    pairs.add(new BasicNameValuePair(field.getName(), String.valueOf(value)));
                }
            } catch (IllegalAccessException e) {
                DebugLogger.logError(e.getMessage(), tag);
            }
        }
        return pairs;
    }
}
