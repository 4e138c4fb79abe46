/*
 * Plain description of a dialog, filled by its Builder. SuningActivity reads the getters and
 * builds the real AlertDialog, so this object holds no view or Context.
 */
package com.mivaro.mobile.hnbc.common.custom.view;

import android.view.View;

/**
 * What a two-button dialog says and does; SuningActivity.showDialog(CommonDialog) shows it.
 */
public class CommonDialog {
    private String message;
    private String positiveText;
    private View.OnClickListener positiveListener;
    private String negativeText;
    private View.OnClickListener negativeListener;
    /**
     * Defaults to true, so the dialog closes on back or an outside tap unless setCancelable(false)
     * is called.
     */
    private boolean cancelable = true;

    public String getMessage() {
        return message;
    }

    public String getPositiveText() {
        return positiveText;
    }

    public View.OnClickListener getPositiveListener() {
        return positiveListener;
    }

    public String getNegativeText() {
        return negativeText;
    }

    public View.OnClickListener getNegativeListener() {
        return negativeListener;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public static class Builder {
        /**
         * Every setter writes into this one instance and create() hands it out, so a builder
         * reused after create() changes a dialog already returned.
         */
        private final CommonDialog dialog = new CommonDialog();

        public Builder setMessage(String message) {
            dialog.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, View.OnClickListener listener) {
            dialog.positiveText = text;
            dialog.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, View.OnClickListener listener) {
            dialog.negativeText = text;
            dialog.negativeListener = listener;
            return this;
        }

        /**
         * @param cancelable false: back and outside taps don't close the dialog
         */
        public void setCancelable(boolean cancelable) {
            // Returns void, so it ends a call chain; call it as a separate statement before
            // create().
            dialog.cancelable = cancelable;
        }

        public CommonDialog create() {
            return dialog;
        }
    }
}
