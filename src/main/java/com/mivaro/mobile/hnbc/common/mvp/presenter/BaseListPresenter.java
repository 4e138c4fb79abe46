package com.mivaro.mobile.hnbc.common.mvp.presenter;

/**
 * Presenter of list screens.
 */
public class BaseListPresenter<V> extends BasePresenter<V> {
}
