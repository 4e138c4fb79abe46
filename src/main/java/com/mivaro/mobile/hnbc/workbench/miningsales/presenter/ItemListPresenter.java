/*
 * Forwards item-list requests for an order to an OrderOperateModel built with this presenter and
 * the activity, and turns task results into ItemListView callbacks. onTaskResult first lets the
 * base presenter see the result, then drops it when the result or the attached view is null. Only
 * task id 6 is read: a successful result whose data is a non-empty ArrayList goes to
 * onItemListSuccess, and every other outcome is reported through NetErrorReporter before
 * onItemListFail.
 */
package com.mivaro.mobile.hnbc.workbench.miningsales.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.hnbc.SuningActivity;
import com.mivaro.mobile.hnbc.common.mvp.presenter.BasePresenter;
import com.mivaro.mobile.hnbc.common.utils.GeneralUtils;
import com.mivaro.mobile.hnbc.workbench.miningsales.model.OrderOperateModel;
import com.mivaro.mobile.hnbc.workbench.miningsales.view.ItemListView;
import com.mivaro.mobile.lsy.base.util.NetErrorReporter;

import java.util.ArrayList;

public class ItemListPresenter extends BasePresenter<ItemListView> {

    /**
     * Created once in the constructor and never replaced, so every request from this presenter
     * goes through the same model.
     */
    private OrderOperateModel model;

    public ItemListPresenter(SuningActivity activity) {
        model = new OrderOperateModel(this, activity);
    }

    public void loadItemList(String orderCode) {
        model.loadItemList(orderCode);
    }


    @Override
    public void onTaskResult(SuningJsonTask task, SuningNetResult result) {
        super.onTaskResult(task, result);

        if (result == null || view == null) return;

        switch (task.getId()) {
            case 6:

                if (result != null && result.isSuccess() && result.getData() != null) {
                    ArrayList itemDetailArrayList = (ArrayList) result.getData();

                    // An empty list counts as a failure: a successful result holding a list of
                    // size 0 is reported and shown through onItemListFail, not handed to the view.
                    if (GeneralUtils.isNotNullOrZeroSize(itemDetailArrayList)) {
                        view.onItemListSuccess(itemDetailArrayList);

                    } else {
                        NetErrorReporter.report(task);
                        view.onItemListFail();
                    }

                } else {
                    NetErrorReporter.report(task);
                    view.onItemListFail();
                }
                break;
            default:
        }
    }

    @Override
    public void onArrayTaskResult(SuningJsonArrayTask task, SuningNetResult result) {
        super.onArrayTaskResult(task, result);
    }

}
