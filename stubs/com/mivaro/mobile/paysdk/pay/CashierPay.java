// Stands in for the pay SDK's cashier: a billing stand-in that takes no money and answers unpaid.
package com.mivaro.mobile.paysdk.pay;

import android.os.Handler;
import android.os.Looper;

public class CashierPay {
    private static boolean paid;

    public interface PayCallback {
        void onPayResult(boolean paid);
    }

    /**
     * For tests only: makes the following payments answer paid.
     */
    public static void setPaidForTest(boolean value) {
        paid = value;
    }

    /**
     * Answers on the main thread: unpaid unless a test has set paid.
     */
    public static void pay(String orderNo, final PayCallback callback) {
        final boolean result = paid;
        new Handler(Looper.getMainLooper()).post(() -> callback.onPayResult(result));
    }
}
