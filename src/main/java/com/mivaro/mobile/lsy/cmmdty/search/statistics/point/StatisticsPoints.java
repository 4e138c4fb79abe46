/*
 * Exposes the search page's statistics point names as final string fields on one shared instance,
 * and format joins a point with its values for sending. Callers reach the names through
 * getInstance, so the fields act as constants read off a single object.
 */
package com.mivaro.mobile.lsy.cmmdty.search.statistics.point;

import android.text.TextUtils;

/**
 * Statistics points of the search result page.
 */
public class StatisticsPoints {

    /**
     * Created eagerly when the class loads, so getInstance never returns null and always returns
     * the same object.
     */
    private static final StatisticsPoints INSTANCE = new StatisticsPoints();

    /**
     * These are instance fields, not static, so they are read through getInstance(); every name
     * shares the search_ prefix.
     */
    public final String addClick = "search_add_click";
    public final String cartClick = "search_cart_click";
    public final String cateExposure = "search_cate_exposure";
    public final String cateTabClick = "search_cate_tab_click";
    public final String cateTabClickTypeThree = "search_cate_tab_click_type_three";
    public final String categoryClick = "search_category_click";
    public final String defaultSortClick = "search_default_sort_click";
    public final String exitClick = "search_exit_click";
    public final String filterClick = "search_filter_click";
    public final String goodsClick = "search_goods_click";
    public final String priceAscClick = "search_price_asc_click";
    public final String priceDescClick = "search_price_desc_click";
    public final String quickFilter = "search_quick_filter";
    public final String resultAddClick = "search_result_add_click";
    public final String resultGoodsClick = "search_result_goods_click";
    public final String saleSortClick = "search_sale_sort_click";
    public final String scanCancel = "search_scan_cancel";
    public final String scanClick = "search_scan_click";
    public final String searchBoxClick = "search_search_box_click";
    public final String shopAddClick = "search_shop_add_click";
    public final String shopBackClick = "search_shop_back_click";
    public final String shopCartClick = "search_shop_cart_click";
    public final String shopDefaultSortClick = "search_shop_default_sort_click";
    public final String shopFilterClick = "search_shop_filter_click";
    public final String shopGoodsClick = "search_shop_goods_click";
    public final String shopPriceAscClick = "search_shop_price_asc_click";
    public final String shopPriceDescClick = "search_shop_price_desc_click";
    public final String shopReloadClick = "search_shop_reload_click";
    public final String shopSaleSortClick = "search_shop_sale_sort_click";
    public final String shopScanClick = "search_shop_scan_click";
    public final String shopUpToTopClick = "search_shop_up_to_top_click";
    public final String topBackClick = "search_top_back_click";
    public final String topCartClick = "search_top_cart_click";
    public final String topDefaultSortClick = "search_top_default_sort_click";
    public final String topFilterClick = "search_top_filter_click";
    public final String topPriceAscClick = "search_top_price_asc_click";
    public final String topPriceDescClick = "search_top_price_desc_click";
    public final String topReloadClick = "search_top_reload_click";
    public final String topSaleSortClick = "search_top_sale_sort_click";
    public final String topScanClick = "search_top_scan_click";
    public final String topUpToTopClick = "search_top_up_to_top_click";

    public static StatisticsPoints getInstance() {
        return INSTANCE;
    }

    /**
     * The point followed by its values, joined by "|".
     */
    public String format(String point, Object... values) {
        // Unlike ProductTracker.trackClick, a call without values still ends with "|". format("p")
        // gives "p|", and format("p", 1, null) gives "p|1|null".
        return point + "|" + TextUtils.join("|", values);
    }
}
