/*
 * Sends the order info page's two requests and hands both replies to one presenter. The presenter
 * tells them apart by task id: 9 for the query and 7 for the submit. The activity argument is not
 * kept; only the presenter is.
 */
package com.mivaro.mobile.hnbc.workbench.miningsales.model;

import android.text.TextUtils;

import com.mivaro.mobile.hnbc.SuningActivity;
import com.mivaro.mobile.hnbc.common.mvp.presenter.BasePresenter;
import com.mivaro.mobile.hnbc.common.task.BeanTask;
import com.mivaro.mobile.hnbc.workbench.miningsales.bean.QureyOrderInfoBean;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

import java.util.List;

/**
 * Sends the order info requests; the results go to the presenter, which tells them apart by id.
 * Only a reply with the code "000000" is a successful result.
 */
public class OrderInfoModel {
    /**
     * These ids must match the cases that the presenter switches on. Changing a value here without
     * changing it there sends the reply to the wrong handler.
     */
    private static final int SUBMIT_ORDER = 7;
    private static final int QUERY_ORDER_INFO = 9;

    private final BasePresenter<?> presenter;

    public OrderInfoModel(BasePresenter<?> presenter, SuningActivity activity) {
        this.presenter = presenter;
    }

    public void queryOrderInfo(String cartType) {
        new BeanTask(QUERY_ORDER_INFO, "order/info", QureyOrderInfoBean.class, true)
                .param("cartType", cartType)
                .execute(presenter);
    }

    /**
     * The product codes go comma-joined.
     */
    public void submitOrder(String customerCode, String customerName, String contactInfo, List<String> productCodes) {
        // An empty product list is sent as an empty string. Two codes are joined into one value,
        // for example "A1" and "B2" become "A1,B2".
        new BeanTask(SUBMIT_ORDER, "order/submit", BaseRespBean.class, true)
                .param("customerCode", customerCode)
                .param("customerName", customerName)
                .param("contactInfo", contactInfo)
                .param("productCodes", TextUtils.join(",", productCodes))
                .execute(presenter);
    }
}
