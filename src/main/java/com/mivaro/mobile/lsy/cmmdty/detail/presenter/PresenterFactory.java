/*
 * Picks the presenter by app name: exactly "hnbc" gives an HnbcPresenter, and anything else,
 * including null, gives a plain CommodityPresenter. Both get the same context and recycler.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.presenter;

import android.content.Context;

import com.mivaro.mobile.lsy.base.customview.pulltorefresh.PullToRefreshRecyclerView;

public class PresenterFactory {
    public static CommodityPresenter create(String appName, Context context, PullToRefreshRecyclerView recyclerView){
        if("hnbc".equals(appName)){
            return new HnbcPresenter(context, recyclerView);
        }else{
            return new CommodityPresenter(context, recyclerView);
        }
    }
}
