package com.mivaro.mobile.hnbc.common.base.mvp;

/**
 * Presenter root of the hnbc screens. createPresenter() of SuningActivity returns this type, so
 * every hnbc presenter fits under it.
 */
public class BasePresenter<V> extends com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter<V> {
}
