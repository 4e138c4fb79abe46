/*
 * Contract for a search page's look: where its search area is, how tall its header placeholder is,
 * its hint text, and which bars and entries it shows.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.ui.style;

import android.content.Context;
import android.view.View;

public interface SearchStyle {

    View findSearchLayout(View rootView);

    /**
     * Returns a new view on each call; the two flags may change the height.
     */
    View createHeaderView(Context context, boolean hasHnbcBanner, boolean hasFirstPos);

    boolean showsSearchBar();

    boolean isCollapsible();

    int getHintResId();

    boolean hasTopTabs();

    boolean showsSortBar();

    boolean showsFilterEntry();

    boolean showsCategoryEntry();
}
