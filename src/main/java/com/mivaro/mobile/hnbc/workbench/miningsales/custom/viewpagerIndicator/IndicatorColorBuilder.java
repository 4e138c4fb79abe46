/*
 * Transition listener for ScrollIndicatorView that sets each tab's text colour from two stored
 * colours as the selection changes; setColor returns the builder for chaining.
 */
package com.mivaro.mobile.hnbc.workbench.miningsales.custom.viewpagerIndicator;

import android.widget.TextView;

/**
 * Colours the tab text: one colour for the selected tab, another for the rest.
 */
public class IndicatorColorBuilder implements ScrollIndicatorView.OnTransitionListener {
    /**
     * Both colours are 0 until setColor is called.
     */
    private int selectedColor;
    private int unselectedColor;

    public IndicatorColorBuilder setColor(int selectedColor, int unselectedColor) {
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
        return this;
    }

    @Override
    public void onTransition(TextView tab, boolean selected) {
        tab.setTextColor(selected ? selectedColor : unselectedColor);
    }
}
