/*
 * Default search style, used for the "mall" mode and for any unknown mode. It turns on every
 * element: search bar, collapsing header, top tabs, sort bar, filter entry and category entry.
 * createHeaderView builds a white placeholder whose height depends on whether a banner is shown
 * and on the first-position flag.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.ui.style;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.lsy.cmmdty.search.R;

public class MallSearchStyle implements SearchStyle {
    @Override
    public View findSearchLayout(View rootView) {
        return rootView.findViewById(R.id.search_layout);
    }

    @Override
    public View createHeaderView(Context context, boolean hasHnbcBanner, boolean hasFirstPos) {
        TextView holder = new TextView(context);
        holder.setBackgroundColor(context.getResources().getColor(R.color.white));
        // The base height grows by the banner height when hasHnbcBanner is set.
        int height = context.getResources().getDimensionPixelSize(R.dimen.public_space_174px);
        if (hasHnbcBanner) {
            height += context.getResources().getDimensionPixelSize(R.dimen.public_space_100px);
        }
        // The first-position flag overrides everything above: with both flags true, the result is
        // the 98px dimension, not 174 + 100.
        if (hasFirstPos) {
            height = context.getResources().getDimensionPixelSize(R.dimen.public_space_98px);
        }
        holder.setHeight(height);
        return holder;
    }

    @Override
    public boolean showsSearchBar() {
        return true;
    }

    @Override
    public boolean isCollapsible() {
        return true;
    }

    @Override
    public int getHintResId() {
        return R.string.lsy_search_mall_search_hint;
    }

    @Override
    public boolean hasTopTabs() {
        return true;
    }

    @Override
    public boolean showsSortBar() {
        return true;
    }

    @Override
    public boolean showsFilterEntry() {
        return true;
    }

    @Override
    public boolean showsCategoryEntry() {
        return true;
    }
}
