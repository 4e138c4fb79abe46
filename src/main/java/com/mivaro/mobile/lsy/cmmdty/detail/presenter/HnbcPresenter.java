/*
 * Package-private subclass of CommodityPresenter that adds no behavior; PresenterFactory returns
 * it when the app name is "hnbc".
 */
package com.mivaro.mobile.lsy.cmmdty.detail.presenter;

import android.content.Context;

import com.mivaro.mobile.lsy.base.customview.pulltorefresh.PullToRefreshRecyclerView;

class HnbcPresenter extends CommodityPresenter {
    HnbcPresenter(Context context, PullToRefreshRecyclerView ptrRecyclerView) {
        super(context, ptrRecyclerView);
    }
}
