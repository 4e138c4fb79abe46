/*
 * Fixed switches and resource ids that the search list reads for its behaviour and look. Every
 * method returns a constant except the checked text color, which is read from the context's
 * resources.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.config.provider;

import android.content.Context;

import com.mivaro.mobile.lsy.cmmdty.search.R;

/**
 * Settings of the search list: which entries it shows, where a product tap goes, and its icons.
 */
public class SearchConfig {

    /**
     * Always true, while isShowGotoMall is always false.
     */
    public boolean isCartEnabled() {
        return true;
    }

    /**
     * True opens the single product page from a product or its spec button; false opens the
     * product detail and the spec page.
     */
    public boolean isSingleProductJump() {
        return false;
    }

    public boolean isShowGotoMall() {
        return false;
    }

    public int getCateTabBackground() {
        return R.drawable.lsy_search_bg_cate_tab;
    }

    public int getPriceAscIcon() {
        return R.drawable.lsy_search_icon_price_asc;
    }

    public int getPriceDescIcon() {
        return R.drawable.lsy_search_icon_price_desc;
    }

    /**
     * Icon of the spec button.
     */
    public int getPlaceholderImage() {
        return R.drawable.lsy_search_icon_goods_standard;
    }

    public int getLoadingImage() {
        return R.drawable.lsy_search_bg_goods_loading;
    }

    /**
     * Needs a context to resolve the color resource; the result is a color value, not a resource
     * id like the other getters return.
     */
    public int getCheckedTextColor(Context context) {
        return context.getResources().getColor(R.color.lsy_search_checked_text);
    }
}
