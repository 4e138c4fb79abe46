/*
 * Drives the deposit payment of an order in three requests: the deposit info, an SMS code to the
 * given phone, and the payment that carries the code. Each request is a BeanTask whose reply comes
 * back to the one onTaskResult, which branches on the task id. When the back-end accepts a pay
 * request, it is handed to CashierPay with the stored order number. The cashier's answer then
 * decides between onPaySuccess and onPayFail. Replies are dropped while no view is attached.
 */
package com.mivaro.mobile.hnbc.transaction.pscshoppingcart.cart3.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.hnbc.R;
import com.mivaro.mobile.hnbc.SuningActivity;
import com.mivaro.mobile.hnbc.common.mvp.presenter.BasePresenter;
import com.mivaro.mobile.hnbc.common.task.BeanTask;
import com.mivaro.mobile.hnbc.common.utils.GeneralUtils;
import com.mivaro.mobile.hnbc.transaction.pscshoppingcart.cart3.bean.PaymentInfo4DepositResp;
import com.mivaro.mobile.hnbc.transaction.pscshoppingcart.cart3.view.PrestoredView;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.paysdk.pay.CashierPay;

/**
 * Pays an order from the store's deposit: the deposit info, the SMS code, and the payment, which
 * the back-end accepts for the code and the cashier then settles.
 */
public class PrestoredPresenter extends BasePresenter<PrestoredView> {
    private static final int TASK_DEPOSIT_INFO = 1;
    private static final int TASK_SMS_CODE = 2;
    private static final int TASK_PAY = 3;

    private final SuningActivity activity;
    /**
     * Order number of the latest payByDeposit call. onTaskResult gets no request parameters, so
     * the cashier step reads the number from here; a later call replaces it.
     */
    private String b2bOrderNo;

    public PrestoredPresenter(SuningActivity activity) {
        this.activity = activity;
    }

    /**
     * showDepositInfo(info) or showGetCodeError(msg).
     */
    public void queryDepositInfo(String b2bOrderNo, String preDeposit, String totalPay) {
        new BeanTask(TASK_DEPOSIT_INFO, "deposit/info", PaymentInfo4DepositResp.class, true)
                .param("b2bOrderNo", b2bOrderNo)
                .param("preDeposit", preDeposit)
                .param("totalPay", totalPay)
                .execute(this);
    }

    /**
     * onSmsCodeSent() or showToast(msg).
     */
    public void sendSmsCode(String phoneNo) {
        new BeanTask(TASK_SMS_CODE, "deposit/smsCode", BaseRespBean.class, true)
                .param("phoneNo", phoneNo)
                .execute(this);
    }

    /**
     * onPaySuccess() when the back-end takes the code and the cashier answers paid, else onPayFail().
     */
    public void payByDeposit(String b2bOrderNo, String smsCode, String totalPay) {
        // Stored before sending so it is in place when the pay reply arrives.
        this.b2bOrderNo = b2bOrderNo;
        new BeanTask(TASK_PAY, "deposit/pay", BaseRespBean.class, true)
                .param("b2bOrderNo", b2bOrderNo)
                .param("smsCode", smsCode)
                .param("totalPay", totalPay)
                .execute(this);
    }

    @Override
    public void onTaskResult(SuningJsonTask task, SuningNetResult result) {
        if (view == null) {
            return;
        }
        BaseRespBean bean = (BaseRespBean) result.getData();
        // When the reply did not parse, an empty message is used, so the view calls never get
        // null.
        String msg = bean == null ? "" : bean.getMsg();
        switch (task.getId()) {
            case TASK_DEPOSIT_INFO:
                // The cast holds because the deposit info task was built with
                // PaymentInfo4DepositResp. Success here is the task result's flag, and the data
                // must also be present.
                if (result.isSuccess() && ((PaymentInfo4DepositResp) bean).getData() != null) {
                    view.showDepositInfo(((PaymentInfo4DepositResp) bean).getData());
                } else {
                    view.showGetCodeError(msg);
                }
                break;
            case TASK_SMS_CODE:
                if (result.isSuccess()) {
                    view.onSmsCodeSent();
                } else {
                    // Example: a failed request with an empty message shows the
                    // cart3_get_sms_code_fail text; a non-empty message is shown as is.
                    view.showToast(GeneralUtils.isNullOrZeroLenght(msg) ? activity.getString(R.string.cart3_get_sms_code_fail) : msg);
                }
                break;
            case TASK_PAY:
                if (result.isSuccess()) {
                    CashierPay.pay(b2bOrderNo, new CashierPay.PayCallback() {
                        @Override
                        public void onPayResult(boolean paid) {
                            // The cashier answers later, so the view is checked again at that
                            // point.
                            if (view == null) {
                                return;
                            }
                            if (paid) {
                                view.onPaySuccess();
                            } else {
                                view.onPayFail();
                            }
                        }
                    });
                } else {
                    // A refused pay request never reaches the cashier.
                    view.onPayFail();
                }
                break;
        }
    }
}
