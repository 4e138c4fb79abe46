/*
 * Wraps CashierPay.pay for one order and turns its two callbacks into the three PayFlowListener
 * outcomes. Set the listener before the cashier answers, since a null listener drops the outcome.
 */
package com.mivaro.mobile.hnbc.transaction.pay.flow;

import android.app.Activity;

import com.mivaro.mobile.paysdk.pay.CashierPay;

/**
 * Pays one pay order in the cashier of the pay SDK and tells the listener how it ended.
 */
public class PayFlow {
    private final Activity activity;
    /**
     * Read when the cashier answers, not when startPay is called, so it can be set after startPay
     * as long as that happens before the answer.
     */
    private PayFlowListener listener;

    public PayFlow(Activity activity) {
        this.activity = activity;
    }

    /**
     * The cashier answers later on the main thread: paid gives onPaySuccess, unpaid onPayFail,
     * leaving the cashier onPayCancel.
     * Nothing is told once the page is finishing.
     *
     * @param orderNo    the pay order
     * @param fxOrderNos the merchant orders it pays, comma-joined
     */
    public void startPay(String orderNo, Activity rootActivity, String fxOrderNos) {
        // A new callback is made on each call, and each one reports back to this same PayFlow and
        // its current listener.
        CashierPay.pay(orderNo, new CashierPay.PayCallback() {
            @Override
            public void onPayResult(boolean paid) {
                // The listener is skipped when it is missing or when the activity given to the
                // constructor is finishing, so a closed page is never called back.
                if (listener == null || activity.isFinishing()) {
                    return;
                }
                // The boolean returned by onPaySuccess is not used here.
                if (paid) {
                    listener.onPaySuccess(PayFlow.this);
                } else {
                    // No code or message is passed on, so a failure always arrives with two empty
                    // strings.
                    listener.onPayFail(PayFlow.this, "", "");
                }
            }

            @Override
            public void onPayCancel() {
                // Same guard as onPayResult: no listener call for a missing listener or a
                // finishing page.
                if (listener != null && !activity.isFinishing()) {
                    listener.onPayCancel(PayFlow.this);
                }
            }
        });
    }

    public void setPayFlowListener(PayFlowListener listener) {
        this.listener = listener;
    }

    public interface PayFlowListener {
        /**
         * @return true when the page handled the success; the flow does nothing more either way
         */
        boolean onPaySuccess(PayFlow payFlow);

        void onPayFail(PayFlow payFlow, String errorCode, String errorMsg);

        /**
         * The user left the cashier.
         */
        void onPayCancel(PayFlow payFlow);
    }
}
