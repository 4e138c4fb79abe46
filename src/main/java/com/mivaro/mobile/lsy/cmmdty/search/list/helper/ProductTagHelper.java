/*
 * Small helpers for a product row: testing a supplier code against the self-run store, drawing the
 * self-run icon before a name, and a price switch.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.helper;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

/**
 * Marks of a product row.
 */
public class ProductTagHelper {

    /**
     * The supplier code of the self-run store.
     */
    private static final String SELF_SUPPORT_CODE = "0000000000";

    public static boolean isSelfSupport(String supplierCode) {
        // equals is called on the constant, so a null code gives false.
        return SELF_SUPPORT_CODE.equals(supplierCode);
    }

    /**
     * Shows the name behind the self-run icon.
     */
    public static void setSelfSupportName(Context context, TextView textView, String name, int iconRes) {
        // The icon replaces the first of the two leading spaces (span 0 to 1); the second space
        // keeps it apart from the name.
        SpannableString text = new SpannableString("  " + name);
        text.setSpan(new ImageSpan(context, iconRes), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(text);
    }

    /**
     * Whether prices are shown; they are, to a logged-in user.
     */
    public static boolean isEnabled(Context context) {
        // Returns true for every context.
        return true;
    }
}
