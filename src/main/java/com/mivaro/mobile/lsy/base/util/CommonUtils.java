/*
 * Answers whether a value is null or empty across strings, collections, maps and arrays, and
 * formats prices to two decimals.
 */
package com.mivaro.mobile.lsy.base.util;

import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collection;
import java.util.Map;

/**
 * Null and emptiness checks for strings, collections, maps, arrays and plain objects.
 */
public class CommonUtils {

    /**
     * True for null, an empty text, collection, map or array.
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        // Any other object counts as non-empty, for example an Integer 0. Arrays of any element
        // type, primitive ones too, are measured through reflection.
        return obj.getClass().isArray() && Array.getLength(obj) == 0;
    }

    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }

    public static boolean isNotNull(Object obj) {
        return obj != null;
    }

    /**
     * A price with two decimals, e.g. "12.5" gives "12.50"; text that is no number is returned as it is.
     */
    public static String formatPrice(String price) {
        try {
            // Trims, then rounds half up: "1.005" gives "1.01" and "3" gives "3.00". toPlainString
            // keeps large values out of exponent form.
            return new BigDecimal(price.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            return price;
        }
    }
}
