/*
 * Sends instalment pay requests for an existing order or for the whole cart, and routes each reply
 * to the view. Both calls build a BeanTask that parses a PSCSubmitOrderResp and reports back
 * through the one onTaskResult, which tells them apart by task id. A reply counts as good only
 * when it is present, marked successful and carries data. Otherwise the view gets an error or, for
 * a cart submit, the list of products short of stock. Replies are dropped when no view is
 * attached.
 */
package com.mivaro.mobile.hnbc.transaction.pscshoppingcart.cart3.presenter;

import android.app.Activity;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.hnbc.SuningActivity;
import com.mivaro.mobile.hnbc.common.mvp.presenter.BasePresenter;
import com.mivaro.mobile.hnbc.common.task.BeanTask;
import com.mivaro.mobile.hnbc.common.utils.GeneralUtils;
import com.mivaro.mobile.hnbc.transaction.pscshoppingcart.cart2.bean.PSCSubmitOrderResp;
import com.mivaro.mobile.hnbc.transaction.pscshoppingcart.cart3.view.InstalmentView;

/**
 * Pays an order, or submits the cart, with the instalment pay mode; the reply gives the pay order
 * for the cashier.
 */
public class InstalmentPresenter extends BasePresenter<InstalmentView> {
    /**
     * Task ids let onTaskResult tell the two requests apart, so they must stay distinct.
     */
    private static final int TASK_PAY_ORDER = 1;
    private static final int TASK_SUBMIT_ORDER = 2;

    public InstalmentPresenter(SuningActivity activity) {
    }

    /**
     * Pays an existing order: onRetryPay(pay order) or showPayInitError(code, msg).
     */
    public void payOrder(String orderId, String payWayCode, Activity activity, String instalmentJson, String payType) {
        new BeanTask(TASK_PAY_ORDER, "order/instalmentPay", PSCSubmitOrderResp.class, false)
                .param("orderId", orderId)
                .param("payWayCode", payWayCode)
                .param("instalmentInfo", instalmentJson)
                .param("payType", payType)
                .execute(this);
    }

    /**
     * Submits the cart: onOrderPayRequired(pay order, orders), showInventoryDialog(products short
     * of stock) or showError(msg).
     */
    public void submitOrder(String remarks, String payWayCode, String userId, Activity activity, String flag,
                            String instalmentJson) {
        new BeanTask(TASK_SUBMIT_ORDER, "cart/submit", PSCSubmitOrderResp.class, false)
                .param("remarks", remarks)
                .param("payWayCode", payWayCode)
                .param("userId", userId)
                .param("flag", flag)
                .param("instalmentInfo", instalmentJson)
                .execute(this);
    }

    @Override
    public void onTaskResult(SuningJsonTask task, SuningNetResult result) {
        // With no attached view the reply has nowhere to go, so it is dropped.
        if (view == null) {
            return;
        }
        PSCSubmitOrderResp resp = (PSCSubmitOrderResp) result.getData();
        // Example: a reply marked successful but with no data is not ok and falls through to the
        // error branches.
        boolean ok = resp != null && resp.isSuccess() && resp.getData() != null;
        if (task.getId() == TASK_PAY_ORDER) {
            if (ok) {
                view.onRetryPay(resp.getData().getOrderNo());
            } else {
                // A missing reply gives an empty code and message rather than null.
                view.showPayInitError(resp == null ? "" : resp.getCode(), resp == null ? "" : resp.getMsg());
            }
        } else if (ok) {
            view.onOrderPayRequired(resp.getData().getOrderNo(), resp.getData().getOrderIds());
        } else if (resp != null && resp.getData() != null && GeneralUtils.isNotNullOrZeroSize(resp.getData().getFailedProds())) {
            view.showInventoryDialog(resp.getData().getFailedProds());
        } else {
            view.showError(resp == null ? "" : resp.getMsg());
        }
    }
}
