// Stands in for the web container's helpers.
package com.mivaro.mobile.ucwv.utils;

public class WebviewUtils {
    /**
     * The statistics source of a web page: the opening page's name.
     */
    public static String genWapStatisticTitle(String pagerStatistics) {
        return pagerStatistics;
    }
}
