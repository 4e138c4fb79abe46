package com.mivaro.mobile.lsy.base.util;

import com.mivaro.mobile.lsy.base.bean.StoreInfo;

/**
 * The store the user works for; null until one is chosen.
 */
public class StoreInfoManager {

    private static volatile StoreInfo storeInfo;

    public static StoreInfo getStoreInfo() {
        return storeInfo;
    }

    public static void setStoreInfo(StoreInfo info) {
        storeInfo = info;
    }
}
