/*
 * Sends the requests made on a single order from its detail page, and delivers every reply to the
 * presenter it was built with. Named constants hold the task ids that the presenter switches on.
 * They match the literal ids that OrderListModel uses for the same endpoints, although some
 * parameters differ: review sends a tbcId here and signing sends a merchant order. Only
 * loadItemList parses its own reply; every other request relies on BeanTask's parsing into the
 * given bean class.
 */
package com.mivaro.mobile.hnbc.workbench.miningsales.model;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.hnbc.SuningActivity;
import com.mivaro.mobile.hnbc.common.mvp.presenter.BasePresenter;
import com.mivaro.mobile.hnbc.common.task.BeanTask;
import com.mivaro.mobile.hnbc.common.utils.GsonHelper;
import com.mivaro.mobile.hnbc.transaction.pscshoppingcart.cart2.bean.PSCUnifiedSignResp;
import com.mivaro.mobile.hnbc.workbench.miningsales.bean.MiningSalesCancleOrderInfo;
import com.mivaro.mobile.hnbc.workbench.miningsales.bean.MiningSalesOrderDeatils;
import com.mivaro.mobile.hnbc.workbench.miningsales.bean.OrderItemChangeRespBean;
import com.mivaro.mobile.hnbc.workbench.miningsales.bean.OrderReviewResp;
import com.mivaro.mobile.hnbc.workbench.miningsales.bean.PSCInitPayInfoResp;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Requests on one order. Each task carries the id that OrderOperatePresenter switches on; the
 * replies keep their own code for the presenter to read.
 */
public class OrderOperateModel {
    /**
     * Each value must stay in step with the presenter's cases, and with the literal ids in
     * OrderListModel that point at the same endpoints.
     */
    private static final int LOAD_ORDER_DETAIL = 2;
    private static final int CANCEL_ORDER = 4;
    private static final int PAY_ORDER = 5;
    private static final int LOAD_ITEM_LIST = 6;
    private static final int REVIEW_ORDER = 8;
    private static final int SIGN_PAYMENT = 18;
    private static final int CHECK_PAY_STATUS = 39;
    private static final int CHANGE_ORDER_ITEM = 40;

    private final BasePresenter<?> presenter;

    public OrderOperateModel(BasePresenter<?> presenter, SuningActivity activity) {
        this.presenter = presenter;
    }

    public void payOrder(String orderCode, String payWay, Context rootActivity, String customerCode) {
        // Unlike OrderListModel.payOrder, this always uses task 5 and "order/payInfo", with no
        // separate union pay path. The Context argument is not used.
        new BeanTask(PAY_ORDER, "order/payInfo", PSCInitPayInfoResp.class, false)
                .param("orderCode", orderCode).param("payWay", payWay).param("customerCode", customerCode)
                .execute(presenter);
    }

    public void cancelOrder(String orderCode, String orderPkId) {
        new BeanTask(CANCEL_ORDER, "order/cancel", MiningSalesCancleOrderInfo.class, false)
                .param("orderCode", orderCode).param("orderPkId", orderPkId).execute(presenter);
    }

    public void loadOrderDetail(String orderCode) {
        new BeanTask(LOAD_ORDER_DETAIL, "order/detail", MiningSalesOrderDeatils.class, false)
                .param("orderCode", orderCode).execute(presenter);
    }

    /**
     * The result's data is the list under the reply's "data", as Gson reads it.
     */
    public void loadItemList(String orderCode) {
        // No bean class is given because this task overrides the reply parsing itself.
        new BeanTask(LOAD_ITEM_LIST, "order/items", null, false) {
            @Override
            public SuningNetResult onNetResponse(JSONObject response) {
                // optJSONArray returns null both when "data" is missing and when it is not an
                // array.
                JSONArray items = response.optJSONArray("data");
                // A missing or non-array "data" is reported as an unsuccessful result with no
                // data. An empty array still counts as a success.
                return new BasicNetResult(items != null,
                        items == null ? null : GsonHelper.toTypeFromString(items.toString(), ArrayList.class));
            }
        }.param("orderCode", orderCode).execute(presenter);
    }

    public void changeOrderItem(String orderCode, String skuCode) {
        new BeanTask(CHANGE_ORDER_ITEM, "order/itemChange", OrderItemChangeRespBean.class, false)
                .param("orderCode", orderCode).param("skuCode", skuCode).execute(presenter);
    }

    /**
     * Tells the back-end that the cashier was left without paying the order.
     */
    public void checkPayStatus(String orderCode, String merchantOrderId, boolean cancleSnackBarShow) {
        // Reports leaving the cashier through the same exitPay endpoint and task 39 that
        // OrderListModel.cancelOrderByCode uses, keyed here by the merchant order id. The snackbar
        // flag is not sent.
        new BeanTask(CHECK_PAY_STATUS, "order/exitPay", BaseRespBean.class, false)
                .param("orderCode", orderCode).param("merchantOrderId", merchantOrderId).execute(presenter);
    }

    public void reviewOrder(String tbcId) {
        // This review is keyed by tbcId, whereas the list's review sends an orderCode to the same
        // endpoint.
        new BeanTask(REVIEW_ORDER, "order/review", OrderReviewResp.class, false).param("tbcId", tbcId).execute(presenter);
    }

    public void signPayment(String merchantOrder) {
        // Signs by merchant order, whereas the list's signing sends an orderCode to the same
        // endpoint.
        new BeanTask(SIGN_PAYMENT, "order/sign", PSCUnifiedSignResp.class, false)
                .param("merchantOrder", merchantOrder).execute(presenter);
    }
}
