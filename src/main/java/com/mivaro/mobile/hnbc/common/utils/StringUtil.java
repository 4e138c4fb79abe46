/*
 * Text checks used around account entry: masking the local part of an e-mail address, and an
 * eleven-digit number test.
 */
package com.mivaro.mobile.hnbc.common.utils;

/**
 * String helpers.
 */
public class StringUtil {

    /**
     * Masks the name of an e-mail address: "abcdef@x.com" gives "abc****@x.com". Anything else is
     * returned as it is.
     */
    public static String setEmailSecret(String account) {
        if (account == null) {
            return null;
        }
        int at = account.indexOf('@');
        // An at of 0 means there is no name before the @, and -1 means there is no @; both return
        // the input unchanged.
        if (at <= 0) {
            return account;
        }
        return account.substring(0, Math.min(3, at)) + "****" + account.substring(at);
    }

    /**
     * Eleven digits starting with 1.
     */
    public static boolean isPhone(String str) {
        return str != null && str.matches("1\\d{10}");
    }
}
