/*
 * Callback for when the user picks a category, given by its list position.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.customview;

public interface OnCategorySelectedListener {

    /**
     * @param position index of the category in the category list
     */
    void onCategorySelected(int position);
}
