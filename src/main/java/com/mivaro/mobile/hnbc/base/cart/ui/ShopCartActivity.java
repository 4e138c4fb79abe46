/*
 * Shows the cart layout inside the shared header. The header is requested first, so the title set
 * next has a view to go into.
 */
package com.mivaro.mobile.hnbc.base.cart.ui;

import android.os.Bundle;

import com.mivaro.mobile.hnbc.R;
import com.mivaro.mobile.hnbc.SuningActivity;

/**
 * 购物车
 */
public class ShopCartActivity extends SuningActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_cart, true);
        setHeaderTitle(R.string.shop_cart_title);
    }
}
