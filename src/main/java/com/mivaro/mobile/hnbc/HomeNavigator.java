/*
 * Opens the app's pages from the activity given at construction. Each method builds an explicit
 * Intent for one screen, adds its extras and starts it from that activity. Launch links and push
 * actions pass through wakeupToHome or routeByAction, which split web links from everything else.
 * toHome, toMainPage and navigateAfterLogout all end on the same home page.
 */
package com.mivaro.mobile.hnbc;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.mivaro.mobile.hnbc.base.cart.ui.ShopCartActivity;
import com.mivaro.mobile.hnbc.base.home.ui.HomeActivity;
import com.mivaro.mobile.lsy.cmmdty.search.SearchRouter;
import com.mivaro.mobile.hnbc.base.payresult.ui.PayResultActivity;
import com.mivaro.mobile.hnbc.workbench.miningsales.ui.MiningSalesListActivity;
import com.mivaro.mobile.ucwv.ui.WebViewActivity;

/**
 * Opens the app's main pages from any screen.
 */
public class HomeNavigator {
    /**
     * The navigator's only state: every Intent is built from and started by this activity, so one
     * navigator can serve many calls.
     */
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
            // The whole link text is tested, so only an http or https link opens a web page; for
            // example, a custom-scheme link goes home.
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
        // CLEAR_TOP finishes the pages above an existing home page and SINGLE_TOP reuses that page
        // rather than making another, so repeated calls never stack home pages.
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

    /**
     * Opens the search result page for the keyword.
     */
    public void toSearchPage(String keyword) {
        new SearchRouter(activity).openSearch(keyword);
    }

    /**
     * Opens the order list on the tab whose title is tabTitle.
     *
     * @param sourceFrom "购物车" makes back go to the cart
     */
    public void gotoOrderList(String tabTitle, String sourceFrom) {
        Intent intent = new Intent(activity, MiningSalesListActivity.class);
        intent.putExtra("fromFlag", tabTitle);
        intent.putExtra("source_from", sourceFrom);
        activity.startActivity(intent);
    }

    public void toShopCart() {
        activity.startActivity(new Intent(activity, ShopCartActivity.class));
    }

    /**
     * Opens the pay result of orders paid from the cart.
     *
     * @param b2cOrderNos the paid orders, comma-joined
     */
    public void gotoCart4(String b2cOrderNos, String type, String cart4Type) {
        Intent intent = new Intent(activity, PayResultActivity.class);
        // The cart path sends "b2cOrderNos" while gotoOrderCart4 sends "b2cOrderNo".
        // PayResultActivity prints every extra it gets, so each set shows as sent.
        intent.putExtra("b2cOrderNos", b2cOrderNos);
        intent.putExtra("type", type);
        intent.putExtra("cart4Type", cart4Type);
        activity.startActivity(intent);
    }

    /**
     * Opens the pay result of an order paid from the order list.
     */
    public void gotoOrderCart4(String orderId, String b2cOrderNo, String source, String cart4Type) {
        Intent intent = new Intent(activity, PayResultActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("b2cOrderNo", b2cOrderNo);
        intent.putExtra("source", source);
        intent.putExtra("cart4Type", cart4Type);
        activity.startActivity(intent);
    }

    public void toWebPage(String url) {
        toWebView(url, "yes");
    }

    /**
     * @param showTitle "yes" shows the page title
     */
    public void toWebView(String url, String showTitle) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        // The URL travels under the extra "background". showTitle becomes a boolean here, so
        // anything but exactly "yes", null included, hides the title.
        intent.putExtra("background", url);
        intent.putExtra("isShowTitle", "yes".equals(showTitle));
        activity.startActivity(intent);
    }
}
