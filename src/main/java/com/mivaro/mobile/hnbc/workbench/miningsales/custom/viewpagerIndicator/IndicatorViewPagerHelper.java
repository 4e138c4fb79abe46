/*
 * Keeps a ScrollIndicatorView and an SViewPager in step. setAdapter gives the pager its adapter
 * and rebuilds one tab per page from getTabView. A click on a tab turns the pager, and every page
 * change, by click or swipe, selects the matching tab and reports the move to the optional
 * OnTabChangeListener. Clicking the tab of the current page reports onPageNoop instead.
 */
package com.mivaro.mobile.hnbc.workbench.miningsales.custom.viewpagerIndicator;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

/**
 * Ties a ScrollIndicatorView to a pager: a tab click turns the page, a page change selects the tab.
 */
public class IndicatorViewPagerHelper {

    /**
     * A pager adapter that also makes the tab of each page.
     */
    public abstract static class TabPagerAdapter extends PagerAdapter {
        public abstract TextView getTabView(int position);
    }

    public interface OnTabChangeListener {
        /**
         * The tabs of a new adapter are in place.
         */
        void onTabsReady();

        /**
         * The tab of the page already shown was clicked.
         */
        void onPageNoop();

        /**
         * Another page became current, by a tab click or a swipe.
         *
         * @param pagerPosition the page shown before
         * @param tabPosition   the page shown now
         */
        void trackTabClick(int pagerPosition, int tabPosition);
    }

    private final ScrollIndicatorView indicator;
    private final SViewPager pager;
    private OnTabChangeListener listener;

    public IndicatorViewPagerHelper(final ScrollIndicatorView indicator, SViewPager pager) {
        this.indicator = indicator;
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Read before select overwrites it, so the listener gets the old and new
                // positions; example: a move from page 1 to page 2 reports trackTabClick(1, 2).
                int previous = indicator.getSelected();
                indicator.select(position);
                // The listener field is read at each page change, so a listener set after
                // construction still gets calls.
                if (listener != null) {
                    listener.trackTabClick(previous, position);
                }
            }
        });
    }

    public void setPageOffscreenLimit(int limit) {
        pager.setOffscreenPageLimit(limit);
    }

    public void setTabStyle(IndicatorTabStyle tabStyle) {
        indicator.setTabStyle(tabStyle);
    }

    public void setOnTabChangeListener(OnTabChangeListener listener) {
        this.listener = listener;
    }

    public void setAdapter(TabPagerAdapter adapter) {
        pager.setAdapter(adapter);
        // Old tabs are removed first, so calling setAdapter again does not leave tabs of the
        // previous adapter.
        indicator.removeAllTabs();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each click listener needs its own fixed copy of the loop index.
            final int position = i;
            TextView tab = adapter.getTabView(i);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == pager.getCurrentItem()) {
                        if (listener != null) {
                            listener.onPageNoop();
                        }
                    } else {
                        // No tab selection here: the page change triggers onPageSelected, which
                        // selects the tab and notifies the listener.
                        pager.setCurrentItem(position);
                    }
                }
            });
            indicator.addTab(tab);
        }
        indicator.select(pager.getCurrentItem());
        if (listener != null) {
            listener.onTabsReady();
        }
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        pager.setCurrentItem(item, smoothScroll);
    }
}
