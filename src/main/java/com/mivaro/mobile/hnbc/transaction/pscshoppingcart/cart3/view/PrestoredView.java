/*
 * Callbacks through which the deposit presenter drives the pre-deposit screen: deposit details,
 * code errors, code sent, toasts, and payment success or failure.
 */
package com.mivaro.mobile.hnbc.transaction.pscshoppingcart.cart3.view;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.hnbc.transaction.pscshoppingcart.cart3.bean.PaymentInfo4DepositVO;

public interface PrestoredView extends BaseView {

    void showDepositInfo(PaymentInfo4DepositVO deposit);

    void showGetCodeError(String errMsg);

    void onSmsCodeSent();

    void showToast(String msg);

    void onPaySuccess();

    void onPayFail();
}
