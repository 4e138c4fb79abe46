/*
 * Appends size query parameters to an image URL.
 */
package com.mivaro.mobile.lsy.base.image;

import android.text.TextUtils;

/**
 * Builds the URL of a product image.
 */
public class ImageUrlBuilder {

    /**
     * The raw URL, with the size asked for when one is given.
     */
    public static String buildUrl(String raw, String width, String height) {
        if (TextUtils.isEmpty(width) || TextUtils.isEmpty(height)) {
            return raw;
        }
        // Picks the separator by whether a query already exists. "a.jpg" with 100 and 80 gives
        // "a.jpg?w=100&h=80", and "a.jpg?v=2" gives "a.jpg?v=2&w=100&h=80".
        return raw + (raw.contains("?") ? "&" : "?") + "w=" + width + "&h=" + height;
    }
}
