/*
 * Static helpers for null and empty tests on objects, collections and strings. It also formats
 * amounts rounded to two places with BigDecimal, so no binary floating-point error enters the
 * text.
 */
package com.mivaro.mobile.hnbc.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collection;

/**
 * Null and empty checks, and amount formatting.
 */
public class GeneralUtils {

    public static boolean isNull(Object obj) {
        return obj == null;
    }

    public static boolean isNotNull(Object obj) {
        return obj != null;
    }

    public static boolean isNullOrZeroSize(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotNullOrZeroSize(Collection<?> collection) {
        return !isNullOrZeroSize(collection);
    }

    /**
     * Only the length is checked, so a string of spaces counts as not empty.
     */
    public static boolean isNullOrZeroLenght(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotNullOrZeroLenght(String str) {
        return !isNullOrZeroLenght(str);
    }

    /**
     * "12.3" gives "12.30". A blank or non-numeric value gives "0.00".
     */
    public static String formatDoubleReservedTwo(String value) {
        return formatDoubleReservedTwo(value, 1);
    }

    /**
     * Divides the value by divisor first, e.g. ("1234", 100) gives "12.34".
     */
    public static String formatDoubleReservedTwo(String value, int divisor) {
        BigDecimal number;
        try {
            // The value is trimmed first, so " 12.3 " parses. A null value also lands in the catch
            // and gives zero.
            number = new BigDecimal(value.trim());
        } catch (Exception e) {
            number = BigDecimal.ZERO;
        }
        // Rounds HALF_UP, so ("1235", 1000) gives 1.235 and then "1.24". toPlainString avoids
        // exponent form. A divisor of 0 throws an ArithmeticException that is not caught here.
        return number.divide(BigDecimal.valueOf(divisor), 2, RoundingMode.HALF_UP).toPlainString();
    }
}
