/*
 * View contract for the collected-store screen: it receives the parsed store data and switches a
 * loading indicator on or off.
 */
package com.mivaro.mobile.hnbc.myinfo.collection.view;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.hnbc.myinfo.collection.bean.CollectionStoreBean;

/**
 * @classname CollectionView
 */
public interface CollectionView extends BaseView {

    void showStore(CollectionStoreBean.DataBean data);

    void showLoading(boolean loading);

}
