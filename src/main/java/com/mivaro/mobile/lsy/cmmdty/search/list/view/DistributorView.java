/*
 * View callbacks for showing a distributor, either as a full bean or as a name lookup keyed by
 * dealer code.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.view;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.DistributorBean;

public interface DistributorView extends BaseView {

    void showDistributor(DistributorBean distributorBean);

    void showDistributorName(String dealerCode);
}
