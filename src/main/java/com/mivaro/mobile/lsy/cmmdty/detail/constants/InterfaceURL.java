/*
 * Each task builds its URL by plain concatenation of ServerConfig.BASE_URL and one of these paths,
 * with no separator added.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.constants;

/**
 * Paths of the detail page's back-end calls, relative to ServerConfig.BASE_URL.
 */
public class InterfaceURL {

    /**
     * Used by GoodsDetailTask with GET.
     */
    public static final String PSC_FOURTHPAGE_GET_GOODS_DETAIL = "cmmdty/detail";
    public static final String PSC_FOURTHPAGE_GET_ITEM_CLUSTER = "cmmdty/itemCluster";
    public static final String PSC_FOURTHPAGE_GET_ITME_PARMETER_INFO = "cmmdty/paramInfo";
    /**
     * Used by GoodServerTask with GET.
     */
    public static final String PSC_FOURTHPAGE_GET_GOODS_SERVER = "cmmdty/server";
    /**
     * GoodsAddToCartTask swaps in this path and keeps the rest of GoodsNumChangeTask's behaviour.
     */
    public static final String PSC_FOURTHPAGE_ADD_SHOPPING_CART = "cart/add";
    public static final String PSC_FOURTHPAGE_ADD_SHOPPING_CART_NUMBER = "cart/changeNum";
    /**
     * Used by CmmdtyBookTask with POST.
     */
    public static final String POST_CMMDTY_BOOK = "cmmdty/book";
    public static final String POST_ARRIVAL_NOTICE = "cmmdty/arrivalNotice";
}
