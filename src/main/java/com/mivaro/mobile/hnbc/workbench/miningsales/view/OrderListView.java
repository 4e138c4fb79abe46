/*
 * Adds three results to the shared order callbacks: one page of the list, the union pay info
 * success and the union pay info failure.
 */
package com.mivaro.mobile.hnbc.workbench.miningsales.view;

import com.mivaro.mobile.hnbc.workbench.miningsales.bean.MiningSalesListBean;

/**
 * View of OrderListPresenter: one order list page and the operations on its orders.
 */
public interface OrderListView extends OrderActionView {

    void onOrderListSuccess(MiningSalesListBean.DataBean data);

    void onLoadFail();

    void onUnionPayInfoSuccess(String payInfo);

    void onUnionPayInfoFail(String code, String msg);
}
