package com.mivaro.mobile.hnbc;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.mivaro.mobile.hnbc.base.home.ui.HomeActivity;
import com.mivaro.mobile.ucwv.ui.WebViewActivity;

/**
 * Opens the app's main pages from any screen.
 */
public class HomeNavigator {
    private Activity activity;

    public HomeNavigator(Activity activity) {
        this.activity = activity;
    }

    /**
     * A launch link goes where routeByAction sends it; no link opens the home page.
     */
    public void wakeupToHome(Uri uri) {
        if (uri == null) {
            toHome();
        } else {
            routeByAction(uri.toString());
        }
    }

    public void toHome() {
        toMainPage();
    }

    /**
     * Brings the home page to the top, closing the pages above it.
     */
    public void toMainPage() {
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    public void navigateAfterLogout() {
        toMainPage();
    }

    /**
     * An http(s) action opens that web page; any other action opens the home page.
     */
    public void routeByAction(String action) {
        if (action != null && (action.startsWith("http://") || action.startsWith("https://"))) {
            toWebPage(action);
        } else {
            toHome();
        }
    }

    public void toWebPage(String url) {
        toWebView(url, "yes");
    }

    /**
     * @param flag "yes" shows the page title
     */
    public void toWebView(String url, String flag) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("background", url);
        intent.putExtra("isShowTitle", "yes".equals(flag));
        activity.startActivity(intent);
    }
}
