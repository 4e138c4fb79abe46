/*
 * Maps a mode string to a new style instance. Unknown modes fall back to the mall style.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.ui.style;

public class SearchStyleFactory {
    public static SearchStyle createStyle(String searchMode) {
        SearchStyle searchStyle;
        if ("mall".equals(searchMode)) {
            searchStyle = new MallSearchStyle();
        } else if ("hnbc".equals(searchMode)) {
            searchStyle = new HnbcSearchStyle();
        } else if ("master".equals(searchMode)) {
            searchStyle = new MasterSearchStyle();
        } else {
            // Null, empty or unrecognised modes all get the mall style.
            searchStyle = new MallSearchStyle();
        }
        return searchStyle;
    }
}
