// Stands in for the pay SDK's cashier: a billing stand-in that takes no money and answers unpaid.
package com.mivaro.mobile.paysdk.pay;

import android.os.Handler;
import android.os.Looper;

public class CashierPay {
    private static boolean paid;
    private static boolean cancelled;

    public interface PayCallback {
        void onPayResult(boolean paid);

        /**
         * The user left the cashier; callers that do not tell it apart take it as unpaid.
         */
        default void onPayCancel() {
            onPayResult(false);
        }
    }

    /**
     * For tests only: makes the following payments answer paid.
     */
    public static void setPaidForTest(boolean value) {
        paid = value;
    }

    /**
     * For tests only: makes the following payments answer that the user left the cashier.
     */
    public static void setCancelledForTest(boolean value) {
        cancelled = value;
    }

    /**
     * Answers on the main thread: unpaid unless a test has set paid or cancelled.
     */
    public static void pay(String orderNo, final PayCallback callback) {
        final boolean result = paid;
        final boolean left = cancelled;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (left) {
                callback.onPayCancel();
            } else {
                callback.onPayResult(result);
            }
        });
    }
}
