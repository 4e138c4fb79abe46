/*
 * Builds the "|"-joined texts used for statistics and sends click and event records through
 * Analytics. The *Text methods only build a text for a caller to pass on, while the track methods
 * send. A null value appears as the text null in the joined string.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.util;

import android.text.TextUtils;

import com.mivaro.mobile.lsy.base.statistics.Analytics;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.LabelListResp;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCSearchParameter;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCSearchRequest;

import java.util.ArrayList;

/**
 * Statistics of the search pages, sent through Analytics as "|"-joined texts.
 */
public class ProductTracker {

    public static String categoryText(String keyword, String zsSearchType, String zskeyWord) {
        // With keyword "tv", type "1" and word "led", this gives "category|tv|1|led".
        return join("category", keyword, zsSearchType, zskeyWord);
    }

    public static String newCategoryText(String keyword, String zsSearchType, String zskeyWord) {
        return join("newCategory", keyword, zsSearchType, zskeyWord);
    }

    public static String distributorText(String keyword) {
        return join("distributor", keyword);
    }

    public static String keywordText(String source, String keyword) {
        return join("keyword", source, keyword);
    }

    public static String newKeywordText(String source, String keyword) {
        return join("newKeyword", source, keyword);
    }

    public static void trackClick(String point, String... values) {
        // With no values the point is sent alone, without a trailing "|"; with values ("a", "b")
        // the text is point|a|b.
        Analytics.trackClick(values.length == 0 ? point : point + "|" + join(values));
    }

    public static void trackSearchResult(PSCSearchParameter parameter, PSCSearchRequest request,
                                         ArrayList<LabelListResp.LabelResultVo> labels, int total, String userId) {
        Analytics.trackEvent(join("searchResult", parameter.getKeyword(), request.getType(), request.getSort(),
                String.valueOf(request.getLabelList()), String.valueOf(total), userId));
    }

    /**
     * Exposure of a product row.
     */
    public static void track(boolean inSearch, boolean hasPrice, int position, String supplierName, String partNumber) {
        // Booleans and the position go as text, so a row at position 4 gives
        // goodsExposure|true|false|4 followed by the two names.
        Analytics.trackEvent(join("goodsExposure", String.valueOf(inSearch), String.valueOf(hasPrice),
                String.valueOf(position), supplierName, partNumber));
    }

    private static String join(String... values) {
        return TextUtils.join("|", values);
    }
}
