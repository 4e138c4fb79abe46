/*
 * A confirm-then-dial action: an alert with cancel and confirm buttons, where confirm opens the
 * phone dialer with the number filled in.
 */
package com.mivaro.mobile.hnbc.common.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Shared actions.
 */
public class FunctionUtil {

    /**
     * Asks whether to call tel; confirming opens the dialer with the number.
     */
    public static void telDialog(final Context context, final String tel, String msg, String cancel,
                                 String confirm, String statTag) {
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setNegativeButton(cancel, null)
                .setPositiveButton(confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_DIAL only fills in the dialer and needs no call permission; the
                        // user still places the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                        // NEW_TASK allows context to be a non-activity context, such as the
                        // application.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                })
                .show();
    }
}
