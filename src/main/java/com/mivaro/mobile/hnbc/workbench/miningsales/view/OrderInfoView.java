/*
 * Callbacks of the order info screen: the query result bean, a load failure with no detail, and
 * the submit outcome as a single boolean.
 */
package com.mivaro.mobile.hnbc.workbench.miningsales.view;

import com.mivaro.mobile.hnbc.workbench.miningsales.bean.QureyOrderInfoBean;
import com.mivaro.mobile.lsy.base.mvp.view.BaseView;

/**
 * The order info screen: the info of a cart type, and the result of submitting the order.
 */
public interface OrderInfoView extends BaseView {

    void onQueryOrderInfoSuccess(QureyOrderInfoBean bean);

    void onLoadFail();

    void onSubmitResult(boolean success);
}
