/*
 * Detail-screen callbacks: adds the order detail load and the order item change results to the
 * shared order operations. The pay way and add-to-cart callbacks get empty default bodies here, so
 * a detail page only has to implement the callbacks its own requests produce.
 */
package com.mivaro.mobile.hnbc.workbench.miningsales.view;

import com.mivaro.mobile.hnbc.workbench.miningsales.bean.MiningSalesOrderDeatils;
import com.mivaro.mobile.hnbc.workbench.miningsales.bean.OrderItemChangeRespBean;
import com.mivaro.mobile.hnbc.workbench.miningsales.bean.OrderPayWayInfo;

import java.util.List;

/**
 * View of OrderOperatePresenter: one order's detail and the operations on it.
 */
public interface OrderOperateView extends OrderActionView {

    void onOrderDetailSuccess(MiningSalesOrderDeatils.Detail detail);

    /**
     * Takes no code or message, unlike onOrderItemChangeFail.
     */
    void onOrderDetailFail();

    void onOrderItemChangeSuccess(OrderItemChangeRespBean bean);

    void onOrderItemChangeFail(String code, String msg);

    /*
     * Pay way and add-to-cart replies (tasks 34, 35, 38): no request of the order detail asks for
     * them, so they do nothing unless a page overrides them.
     */

    @Override
    default void onPayWayInfoSuccess(List<OrderPayWayInfo.PayWay> payWays) {
    }

    @Override
    default void onPayWayInfoFail(String code, String msg) {
    }

    @Override
    default void onAddToCartSuccess(String note) {
    }

    @Override
    default void onAddToCartFail(String code, String msg) {
    }

    @Override
    default void onPayWayInfoNewSuccess(List<OrderPayWayInfo.PayWay> payWays) {
    }

    @Override
    default void onPayWayInfoNewFail(String code, String msg) {
    }
}
