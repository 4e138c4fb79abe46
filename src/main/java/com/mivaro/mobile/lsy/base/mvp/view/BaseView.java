/*
 * Both callbacks take no arguments; each implementing view decides how it shows the error.
 */
package com.mivaro.mobile.lsy.base.mvp.view;

/**
 * Root of all MVP views. The error callbacks do nothing unless a view overrides them.
 */
public interface BaseView {

    default void onNetworkError() {
    }

    default void onSystemError() {
    }
}
