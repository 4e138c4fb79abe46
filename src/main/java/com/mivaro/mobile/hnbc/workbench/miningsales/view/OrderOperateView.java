package com.mivaro.mobile.hnbc.workbench.miningsales.view;

import com.mivaro.mobile.hnbc.transaction.pscshoppingcart.cart2.bean.UnifiedSignResultVO;
import com.mivaro.mobile.hnbc.workbench.miningsales.bean.MiningSalesOrderDeatils;
import com.mivaro.mobile.hnbc.workbench.miningsales.bean.OrderItemChangeRespBean;
import com.mivaro.mobile.hnbc.workbench.miningsales.bean.OrderPayWayInfo;
import com.mivaro.mobile.lsy.base.mvp.view.BaseView;

import java.util.List;

/**
 * View of OrderOperatePresenter: one order's detail and the operations on it.
 */
public interface OrderOperateView extends BaseView {

    void onOrderDetailSuccess(MiningSalesOrderDeatils.Detail detail);

    void onDataEmpty();

    void onOrderDetailFail();

    void onCancelOrderSuccess();

    void onCancelOrderFail(String code, String msg);

    void onInitPayInfoSuccess(String payInfo);

    void onInitPayInfoFail(String code, String msg);

    void startPayOnline(String orderInfo);

    void onReviewPayWay05(String msg);

    void onReviewPayWay02();

    void onReviewOrderFail(String code, String msg);

    void onUnifiedSignSuccess(List<UnifiedSignResultVO> signResults, int taskId);

    void onUnifiedSignFail();

    void onExitPaySdkSuccess();

    void onExitPaySdkFail(String code, String msg);

    void onOrderItemChangeSuccess(OrderItemChangeRespBean bean);

    void onOrderItemChangeFail(String code, String msg);

    /*
     * Pay way and add-to-cart replies (tasks 34, 35, 38): no request of the order detail asks for
     * them, so they do nothing unless a page overrides them.
     */

    default void onPayWayInfoSuccess(List<OrderPayWayInfo.PayWay> payWays) {
    }

    default void onPayWayInfoFail(String code, String msg) {
    }

    default void onAddToCartSuccess(String note) {
    }

    default void onAddToCartFail(String code, String msg) {
    }

    default void onPayWayInfoNewSuccess(List<OrderPayWayInfo.PayWay> payWays) {
    }

    default void onPayWayInfoNewFail(String code, String msg) {
    }
}
