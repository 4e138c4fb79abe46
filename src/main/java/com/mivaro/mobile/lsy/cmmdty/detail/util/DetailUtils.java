/*
 * Reports whether a string is null or has no characters, using TextUtils.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.util;

import android.text.TextUtils;

public class DetailUtils {

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }
}
