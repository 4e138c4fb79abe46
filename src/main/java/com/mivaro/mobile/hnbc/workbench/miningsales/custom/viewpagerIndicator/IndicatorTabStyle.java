/*
 * Draws the selection bar as a filled rectangle in a fixed colour; ScrollIndicatorView calls it
 * after its tabs are drawn.
 */
package com.mivaro.mobile.hnbc.workbench.miningsales.custom.viewpagerIndicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.mivaro.service.ebuy.utils.DimenUtils;

/**
 * The bar drawn along the bottom of the indicator under the selected tab.
 */
public class IndicatorTabStyle {
    private final ScrollIndicatorView indicator;
    private final Paint paint = new Paint();
    /**
     * Bar height in pixels, from heightDp through DimenUtils.dip2px.
     */
    private final int height;

    /**
     * @param heightDp the bar's height in dp
     */
    public IndicatorTabStyle(Context context, ScrollIndicatorView indicator, int color, int heightDp) {
        this.indicator = indicator;
        paint.setColor(color);
        height = DimenUtils.dip2px(context, heightDp);
    }

    void draw(Canvas canvas, View tab) {
        // The bar spans from the tab's left edge to its right edge, and its bottom sits on the
        // indicator's bottom edge.
        canvas.drawRect(tab.getLeft(), indicator.getHeight() - height, tab.getRight(), indicator.getHeight(), paint);
    }
}
