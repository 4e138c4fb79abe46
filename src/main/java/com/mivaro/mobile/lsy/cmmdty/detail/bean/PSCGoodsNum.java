/*
 * Models the cart change reply. The cart count arrives as text in data.cartOneCount, for example
 * "3", so callers must parse it before using it as a number.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

/**
 * Reply of a cart change: {"code":"000000","data":{"cartOneCount":"3"}}, the goods in the cart.
 */
public class PSCGoodsNum extends BaseRespBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String cartOneCount;

        public String getCartOneCount() {
            return cartOneCount;
        }
    }
}
