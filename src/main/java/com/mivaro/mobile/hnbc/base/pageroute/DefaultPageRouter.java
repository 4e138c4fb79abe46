/*
 * Routes push actions by handing each one to a new HomeNavigator on the stored activity.
 */
package com.mivaro.mobile.hnbc.base.pageroute;

import android.app.Activity;

import com.mivaro.mobile.hnbc.HomeNavigator;

/**
 * Opens the page of a push action that carries "snstoreTypeCode=".
 */
public class DefaultPageRouter {
    private Activity activity;

    public DefaultPageRouter(Activity activity) {
        this.activity = activity;
    }

    /**
     * The app has no page of its own for a type code, so the action is opened as HomeNavigator
     * does: a link as a web page, anything else as the home page.
     */
    public void route(String snstoreTypeCode, String action) {
        // The type code is not read; only the action decides which page opens.
        new HomeNavigator(activity).routeByAction(action);
    }
}
