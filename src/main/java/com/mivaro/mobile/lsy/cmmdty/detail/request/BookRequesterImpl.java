/*
 * Sends booking-related requests through a TaskRequester attached to the given activity. A booking
 * goes out as a CmmdtyBookTask with id 1, and a quantity change as a GoodsNumChangeTask with id 2,
 * both with loading type 0.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.request;

import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.request.TaskRequester;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.BookRequestParams;
import com.mivaro.mobile.lsy.cmmdty.detail.contract.CmmdtyContract;
import com.mivaro.mobile.lsy.cmmdty.detail.task.CmmdtyBookTask;
import com.mivaro.mobile.lsy.cmmdty.detail.task.GoodsNumChangeTask;

public class BookRequesterImpl implements CmmdtyContract.BookRequester {
    private TaskRequester requester;

    public BookRequesterImpl(SuningLsyBaseActivity context, TaskRequester requester) {
        this.requester = requester;
        requester.attach(context);
    }

    @Override
    public void submitBookRequest(BookRequestParams params) {
        // Both methods send nothing when requester is null.
        if (requester!=null){
            CmmdtyBookTask task = new CmmdtyBookTask(params);
            task.setId(1);
            task.setLoadingType(0);
            requester.execute(task);
        }
    }

    @Override
    public void submitBookCodes(String goodsSupplierCode,String shopCode,String addToCartNum) {
        if (requester != null){
            GoodsNumChangeTask task = new GoodsNumChangeTask();
            // The fixed fourth argument "0" matches the value CartOperatorImpl.changeGoodsNum
            // passes to the same task.
            task.setParam(goodsSupplierCode,shopCode,addToCartNum,"0");
            task.setId(2);
            task.setLoadingType(0);
            requester.execute(task);
        }
    }
}
