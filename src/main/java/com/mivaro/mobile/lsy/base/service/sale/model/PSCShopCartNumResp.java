/*
 * Gson reply of the cart count query; getData() is null when the reply has no data object.
 */
package com.mivaro.mobile.lsy.base.service.sale.model;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

/**
 * Reply of the cart count query: {"code":"000000","data":{"cartOneCount":"3"}}.
 */
public class PSCShopCartNumResp extends BaseRespBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Kept as a string, as in the JSON, so callers must parse it before using it as a number.
         */
        private String cartOneCount;

        public String getCartOneCount() {
            return cartOneCount;
        }
    }
}
