/*
 * Builds and sends the requests of the order list pages, and passes every reply to a single result
 * listener. Each request carries a literal task id, which is the only way the listener can tell
 * the replies apart. Some ids and endpoints are also used by OrderOperateModel, for example 2, 4,
 * 5, 8, 18 and 39, sometimes with different parameter names. Requests go out in whatever order the
 * caller issues them, and the model keeps no state besides the listener.
 */
package com.mivaro.mobile.hnbc.workbench.miningsales.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.hnbc.HnbcBaseActivity;
import com.mivaro.mobile.hnbc.common.task.BeanTask;
import com.mivaro.mobile.hnbc.transaction.pscshoppingcart.cart2.bean.PSCUnifiedSignResp;
import com.mivaro.mobile.hnbc.workbench.miningsales.bean.MiningSalesCancleOrderInfo;
import com.mivaro.mobile.hnbc.workbench.miningsales.bean.MiningSalesListBean;
import com.mivaro.mobile.hnbc.workbench.miningsales.bean.MiningSalesOrderListParam;
import com.mivaro.mobile.hnbc.workbench.miningsales.bean.OrderAddTOCarIndo;
import com.mivaro.mobile.hnbc.workbench.miningsales.bean.OrderPayWayInfo;
import com.mivaro.mobile.hnbc.workbench.miningsales.bean.OrderPayWayInfoNew;
import com.mivaro.mobile.hnbc.workbench.miningsales.bean.OrderReviewResp;
import com.mivaro.mobile.hnbc.workbench.miningsales.bean.PSCInitPayInfoResp;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

import java.util.Map;

/**
 * Requests of the order list pages. Each task carries the id that OrderListPresenter switches on;
 * the replies keep their own code for the presenter to read.
 */
public class OrderListModel {

    /**
     * Pay way code of union pay, whose pay info comes from its own request (task 36).
     */
    public static final String PAY_WAY_UNION = "03";

    /**
     * The only receiver of every reply sent from this model. The activity passed to the
     * constructor is not kept.
     */
    private final SuningNetTask.OnResultListener listener;

    public OrderListModel(SuningNetTask.OnResultListener listener, HnbcBaseActivity activity) {
        this.listener = listener;
    }

    public void loadOrderList(MiningSalesOrderListParam orderListParam) {
        // Task 1 is the list load, parsed as MiningSalesListBean.
        BeanTask task = new BeanTask(1, "order/list", MiningSalesListBean.class, false);
        // Flattens the param object into request parameters, one per top-level field, each sent as
        // a string. For example, a page number of 2 is sent as "2". Gson leaves out null fields by
        // default, so unset values are not sent at all. A field that serializes to an object or
        // array would make getAsString throw, so every field must be a string or a primitive.
        for (Map.Entry<String, JsonElement> field : new Gson().toJsonTree(orderListParam).getAsJsonObject().entrySet()) {
            task.param(field.getKey(), field.getValue().getAsString());
        }
        task.execute(listener);
    }

    public void payOrder(String orderCode, String payWay, Context rootActivity, String customerCode) {
        // Union pay gets its pay info from its own endpoint under task 36; every other pay way
        // uses task 5. For example, "03" goes to 36 and "01" goes to 5. Both are parsed as
        // PSCInitPayInfoResp, so only the id separates the two callbacks. The Context argument is
        // not used.
        boolean union = PAY_WAY_UNION.equals(payWay);
        new BeanTask(union ? 36 : 5, union ? "order/unionPayInfo" : "order/payInfo", PSCInitPayInfoResp.class, false)
                .param("orderCode", orderCode).param("payWay", payWay).param("customerCode", customerCode)
                .execute(listener);
    }

    public void cancelOrder(String orderCode, String orderPkId) {
        new BeanTask(4, "order/cancel", MiningSalesCancleOrderInfo.class, false)
                .param("orderCode", orderCode).param("orderPkId", orderPkId).execute(listener);
    }

    public void loadOrderDetail(String orderCode) {
        // Here the detail reply is parsed only as BaseRespBean, unlike OrderOperateModel, which
        // parses it as MiningSalesOrderDeatils.
        new BeanTask(2, "order/detail", BaseRespBean.class, false).param("orderCode", orderCode).execute(listener);
    }

    /**
     * Tells the back-end that the cashier was left without paying the order (task 39).
     */
    public void cancelOrderByCode(String code, String customerCode) {
        // Task 39 and the exitPay endpoint are shared with OrderOperateModel.checkPayStatus. This
        // version identifies the order by its code and its customer code rather than by a merchant
        // order id.
        new BeanTask(39, "order/exitPay", BaseRespBean.class, false)
                .param("orderCode", code).param("customerCode", customerCode).execute(listener);
    }

    public void refundOrder(String orderCode) {
        new BeanTask(37, "order/refund", BaseRespBean.class, false).param("orderCode", orderCode).execute(listener);
    }

    public void reviewOrder(String orderCode) {
        new BeanTask(8, "order/review", OrderReviewResp.class, false).param("orderCode", orderCode).execute(listener);
    }

    public void signPayment(String orderCode) {
        new BeanTask(18, "order/sign", PSCUnifiedSignResp.class, false).param("orderCode", orderCode).execute(listener);
    }

    public void queryPayWayInfo(String orderCode) {
        // Task 34 is the older pay way query. OrderListFragment uses it only when the newer query
        // fails.
        new BeanTask(34, "order/payWay", OrderPayWayInfo.class, false).param("orderCode", orderCode).execute(listener);
    }

    public void queryPayWayInfoNew(String orderCode) {
        // Task 38 is the pay way query that OrderListFragment tries first when a pay button is
        // tapped.
        new BeanTask(38, "order/payWayNew", OrderPayWayInfoNew.class, false).param("orderCode", orderCode).execute(listener);
    }

    public void addToCart(String orderCode) {
        // Task 35 is what the list's buy-again button sends. On success the fragment opens the
        // shopping cart.
        new BeanTask(35, "order/addToCart", OrderAddTOCarIndo.class, false).param("orderCode", orderCode).execute(listener);
    }
}
