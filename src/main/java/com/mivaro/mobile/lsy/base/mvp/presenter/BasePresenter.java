/*
 * The view is null outside the span between attach and detach, so code answering a late reply must
 * check it before calling back.
 */
package com.mivaro.mobile.lsy.base.mvp.presenter;

/**
 * Root of all presenters: holds the view between attachView and detachView.
 */
public class BasePresenter<V> {

    protected V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }
}
