/*
 * Holds the detail module's fixed constants; the list from Arrays.asList is fixed-size, so add or
 * remove throws UnsupportedOperationException.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.constants;

import java.util.Arrays;
import java.util.List;

public class CommodityDetailConstants {

    /**
     * Activity types of bundled goods that show as rebate blocks.
     */
    public static final List<String> SHOWN_PROMOTION_LIST = Arrays.asList("5", "6");
}
