/*
 * Holds the tabs in one horizontal LinearLayout inside a sideways scroll view. select stores the
 * index, lets the transition listener restyle every tab, scrolls the chosen tab to the middle and
 * redraws. dispatchDraw then paints the tab style's bar under that tab.
 */
package com.mivaro.mobile.hnbc.workbench.miningsales.custom.viewpagerIndicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs that scrolls sideways, with the selected tab coloured and underlined.
 */
public class ScrollIndicatorView extends HorizontalScrollView {

    /**
     * Restyles a tab when it becomes selected or unselected.
     */
    public interface OnTransitionListener {
        void onTransition(TextView tab, boolean selected);
    }

    private final LinearLayout tabLayout;
    private OnTransitionListener transitionListener;
    private IndicatorTabStyle tabStyle;
    /**
     * Index of the selected tab; 0 until select is called.
     */
    private int selected;

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabLayout = new LinearLayout(context);
        addView(tabLayout);
    }

    public void setOnTransitionListener(OnTransitionListener transitionListener) {
        this.transitionListener = transitionListener;
    }

    void setTabStyle(IndicatorTabStyle tabStyle) {
        this.tabStyle = tabStyle;
        invalidate();
    }

    void removeAllTabs() {
        tabLayout.removeAllViews();
    }

    void addTab(TextView tab) {
        tabLayout.addView(tab);
    }

    TextView getTab(int position) {
        // Returns null for a position outside the tabs, which the callers check before use.
        return (TextView) tabLayout.getChildAt(position);
    }

    int getSelected() {
        return selected;
    }

    /**
     * Marks the tab at position as selected and scrolls it into view.
     */
    void select(int position) {
        selected = position;
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            if (transitionListener != null) {
                transitionListener.onTransition(getTab(i), i == position);
            }
        }
        View tab = getTab(position);
        if (tab != null) {
            // Centres the tab. Example: a 400 px wide view and a 100 px tab at left 500 scrolls to
            // 500 - 150 = 350.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        // Needed so dispatchDraw moves the bar even when nothing else changed.
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The bar is drawn after the tabs so it lies on top of them.
        super.dispatchDraw(canvas);
        View tab = getTab(selected);
        if (tabStyle != null && tab != null) {
            tabStyle.draw(canvas, tab);
        }
    }
}
