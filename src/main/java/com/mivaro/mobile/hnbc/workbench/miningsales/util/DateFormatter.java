/*
 * Converts between Date and yyyy-MM-dd text for the order filters. Each call builds its own
 * SimpleDateFormat, because that class keeps mutable state between calls; Locale.US keeps the
 * digits ASCII whatever the device locale is.
 */
package com.mivaro.mobile.hnbc.workbench.miningsales.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of the order filters as yyyy-MM-dd.
 */
public class DateFormatter {

    private static final String PATTERN = "yyyy-MM-dd";

    public static String format(Date date) {
        return new SimpleDateFormat(PATTERN, Locale.US).format(date);
    }

    /**
     * @throws IllegalArgumentException when the text is not a yyyy-MM-dd date
     */
    public static Date parse(String text) {
        try {
            return new SimpleDateFormat(PATTERN, Locale.US).parse(text);
        } catch (ParseException e) {
            // Wraps the checked ParseException in an unchecked exception so callers need no try
            // block; the rejected text becomes the message.
            throw new IllegalArgumentException(text, e);
        }
    }
}
