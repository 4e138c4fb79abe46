/*
 * A plain ViewPager subclass that adds only the two standard constructors, so it can be built in
 * code or inflated from layout XML.
 */
package com.mivaro.mobile.hnbc.workbench.miningsales.custom.viewpagerIndicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Pager of the order list pages, driven by IndicatorViewPagerHelper.
 */
public class SViewPager extends ViewPager {

    public SViewPager(Context context) {
        super(context);
    }

    public SViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
