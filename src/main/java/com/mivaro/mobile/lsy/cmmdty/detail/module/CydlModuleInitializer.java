/*
 * One call fills both static maps, so it must run before any task result is counted or monitored.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.module;

import com.mivaro.mobile.lsy.base.bean.UOMBean;
import com.mivaro.mobile.lsy.cmmdty.detail.constants.CydlStatisticsConfig;
import com.mivaro.mobile.lsy.cmmdty.detail.constants.CydlUOMConfig;

/**
 * Fills the module's statistics keys: every task of the detail page is counted, and failures of
 * the detail, cart and booking calls are reported.
 */
public class CydlModuleInitializer {

    public static void initialize() {
        // Each row is {task class simple name, statistics key}; a renamed task class no longer
        // matches its row.
        String[][] keys = {{"GoodsDetailTask", "cydl_detail"}, {"GoodsStandardTask", "cydl_standard"},
                {"GoodsWebTask", "cydl_param"}, {"GoodServerTask", "cydl_server"},
                {"GoodsAddToCartTask", "cydl_add_cart"}, {"GoodsNumChangeTask", "cydl_change_num"},
                {"CmmdtyBookTask", "cydl_book"}, {"SendArrivalNoticeTask", "cydl_arrival_notice"}};
        // put overwrites, so a second call replaces entries rather than duplicating them, but it
        // creates fresh UOMBean objects.
        for (String[] key : keys) {
            CydlStatisticsConfig.taskReturnKey.put(key[0], key[1]);
        }
        // These strings must match keys in the table above exactly, or the monitored key is never
        // reached.
        CydlUOMConfig.umoBeans.put("cydl_detail", new UOMBean());
        CydlUOMConfig.umoBeans.put("cydl_add_cart", new UOMBean());
        CydlUOMConfig.umoBeans.put("cydl_book", new UOMBean());
    }
}
