/*
 * Gson model of one out-of-stock product; PSCProductInventoryDialog shows its name and image.
 */
package com.mivaro.mobile.hnbc.transaction.pscshoppingcart.cart2.bean;

/**
 * A product of a cart submit that is short of stock.
 */
public class PSCCart2FailedProds {

    private String productName;
    private String imgUrl;

    public String getProductName() {
        return productName;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
