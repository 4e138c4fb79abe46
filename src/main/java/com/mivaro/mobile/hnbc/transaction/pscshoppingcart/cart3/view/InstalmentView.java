package com.mivaro.mobile.hnbc.transaction.pscshoppingcart.cart3.view;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.hnbc.transaction.pscshoppingcart.cart2.bean.OrderIds;
import com.mivaro.mobile.hnbc.transaction.pscshoppingcart.cart2.bean.PSCCart2FailedProds;

import java.util.List;

/**
 * 分期付款页面View
 */
public interface InstalmentView extends BaseView {

    /**
     * 触发订单支付
     *
     * @param orderNo    订单号
     * @param orderInfos 订单信息
     */
    void onOrderPayRequired(String orderNo, List<OrderIds> orderInfos);

    /**
     * 支付初始化失败
     *
     * @param errCode 错误码
     * @param errMsg  错误信息
     */
    void showPayInitError(String errCode, String errMsg);

    /**
     * 显示错误
     */
    void showError(String errMsg);

    /**
     * 显示库存对话框
     */
    void showInventoryDialog(List<PSCCart2FailedProds> failedProds);

    /**
     * 支付订单
     *
     * @param orderNo 订单号
     */
    void onRetryPay(String orderNo);
}
