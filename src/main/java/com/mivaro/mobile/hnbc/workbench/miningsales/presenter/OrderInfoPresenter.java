/*
 * Sends order-info queries and order submissions to an OrderInfoModel created with this presenter,
 * and maps task results onto OrderInfoView. Results arrive in onTaskResult, pass through the base
 * handler first, and are ignored when the result or the view is null. Id 7 gives the view a
 * boolean submit outcome. Id 9 passes a QureyOrderInfoBean on success, or reports the task and
 * calls onLoadFail otherwise.
 */
package com.mivaro.mobile.hnbc.workbench.miningsales.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.hnbc.SuningActivity;
import com.mivaro.mobile.hnbc.common.mvp.presenter.BasePresenter;
import com.mivaro.mobile.hnbc.workbench.miningsales.bean.QureyOrderInfoBean;
import com.mivaro.mobile.hnbc.workbench.miningsales.model.OrderInfoModel;
import com.mivaro.mobile.hnbc.workbench.miningsales.view.OrderInfoView;
import com.mivaro.mobile.lsy.base.util.NetErrorReporter;

import java.util.List;

public class OrderInfoPresenter extends BasePresenter<OrderInfoView> {

    private OrderInfoModel model;

    public OrderInfoPresenter(SuningActivity activity) {
        model = new OrderInfoModel(this, activity);

    }

    public void queryOrderInfo(String cartType) {
        model.queryOrderInfo(cartType);
    }

    public void submitOrder(String customerCode, String customerName, String contactInfo, List<String> productCodes) {
        model.submitOrder(customerCode, customerName, contactInfo, productCodes);
    }

    @Override
    public void onTaskResult(SuningJsonTask task, SuningNetResult result) {
        super.onTaskResult(task, result);

        if (result == null || view == null) return;

        // Any id other than 7 or 9 matches no case and leaves the view untouched, with no error
        // report.
        switch (task.getId()) {
            case 7:

                // Submission needs only the success flag and never reads the data, so a successful
                // result with null data still gives onSubmitResult(true).
                if (result != null && result.isSuccess()) {
                    view.onSubmitResult(true);
                } else {
                    NetErrorReporter.report(task);
                    view.onSubmitResult(false);
                }

                break;
            case 9:
                if (result != null && result.isSuccess() && result.getData() != null) {
                    QureyOrderInfoBean bean = (QureyOrderInfoBean) result.getData();

                    if (bean != null) {
                        view.onQueryOrderInfoSuccess(bean);
                    }

                } else {
                    NetErrorReporter.report(task);
                    view.onLoadFail();
                }
                break;
        }
    }

    @Override
    public void onArrayTaskResult(SuningJsonArrayTask task, SuningNetResult result) {
        super.onArrayTaskResult(task, result);
    }
}
