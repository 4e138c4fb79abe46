/*
 * Callbacks for order operations, shared by the list view and the detail view. Each operation has
 * a success callback and a failure callback. Most failures receive a code and a message, while
 * onDataEmpty, onReviewPayWay02 and onUnifiedSignFail take no arguments.
 */
package com.mivaro.mobile.hnbc.workbench.miningsales.view;

import com.mivaro.mobile.hnbc.transaction.pscshoppingcart.cart2.bean.UnifiedSignResultVO;
import com.mivaro.mobile.hnbc.workbench.miningsales.bean.OrderPayWayInfo;
import com.mivaro.mobile.lsy.base.mvp.view.BaseView;

import java.util.List;

/**
 * The operations on orders that the order list and the order detail both answer.
 */
public interface OrderActionView extends BaseView {

    void onDataEmpty();

    void onCancelOrderSuccess();

    void onCancelOrderFail(String code, String msg);

    void onInitPayInfoSuccess(String payInfo);

    void onInitPayInfoFail(String code, String msg);

    void startPayOnline(String orderInfo);

    /**
     * The review result picks one of two callbacks: onReviewPayWay05 gets a message and
     * onReviewPayWay02 gets none.
     */
    void onReviewPayWay05(String msg);

    void onReviewPayWay02();

    void onReviewOrderFail(String code, String msg);

    void onUnifiedSignSuccess(List<UnifiedSignResultVO> signResults, int taskId);

    void onUnifiedSignFail();

    void onPayWayInfoSuccess(List<OrderPayWayInfo.PayWay> payWays);

    void onPayWayInfoFail(String code, String msg);

    void onAddToCartSuccess(String note);

    void onAddToCartFail(String code, String msg);

    void onPayWayInfoNewSuccess(List<OrderPayWayInfo.PayWay> payWays);

    void onPayWayInfoNewFail(String code, String msg);

    void onExitPaySdkSuccess();

    void onExitPaySdkFail(String code, String msg);
}
