/*
 * Starts the pages a search screen leads to: a new keyword search, the cart, the scanner, the
 * product detail and the spec page. The context given at construction starts every page, and
 * openScan also needs that context to receive the scanner's result.
 */
package com.mivaro.mobile.lsy.cmmdty.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.mivaro.mobile.hnbc.base.cart.ui.ShopCartActivity;
import com.mivaro.mobile.lsy.cmmdty.detail.SuningIntent;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCSearchParameter;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.StandardParams;
import com.mivaro.mobile.lsy.cmmdty.search.list.ui.PSCSearchListActivity;
import com.mivaro.mobile.lsy.cmmdty.search.scan.ScanActivity;

/**
 * Pages the search opens.
 */
public class SearchRouter {

    private final Context context;

    public SearchRouter(Context context) {
        this.context = context;
    }

    /**
     * A keyword search; from a search result page the same page searches again.
     */
    public void openSearch(String keyword) {
        Intent intent = new Intent(context, PSCSearchListActivity.class);
        // Only the keyword is set, so searchType stays null, and EmSearchType reads a null code as
        // a keyword search.
        intent.putExtra("parameter", new PSCSearchParameter(keyword));
        context.startActivity(intent);
    }

    public void openShopCart() {
        context.startActivity(new Intent(context, ShopCartActivity.class));
    }

    /**
     * The scanner answers request code 1; context must be an Activity.
     */
    public void openScan() {
        ((Activity) context).startActivityForResult(new Intent(context, ScanActivity.class), 1);
    }

    /**
     * Goes through SuningIntent, passing the three arguments unchanged.
     */
    public void openProductDetail(String supplierCode, String partNumber, String keyword) {
        new SuningIntent(context).toCommodityDetail(supplierCode, partNumber, keyword);
    }

    /**
     * Opens exactly the same page as openProductDetail.
     */
    public void openSingleProductDetail(String supplierCode, String partNumber, String keyword) {
        openProductDetail(supplierCode, partNumber, keyword);
    }

    /**
     * Opens the detail module's spec page with the params turned into its own bean.
     */
    public void openStandard(StandardParams params) {
        // The search and detail modules have separate StandardParams classes. Writing the params
        // to JSON and reading them back as the detail class copies every field whose JSON name
        // matches, including the spec list, and drops the rest.
        Gson gson = new Gson();
        new SuningIntent(context).toCmmdtyStandardPage(gson.fromJson(gson.toJson(params),
                com.mivaro.mobile.lsy.cmmdty.detail.bean.StandardParams.class));
    }
}
