/*
 * Static helper for checks on a user's store.
 */
package com.mivaro.mobile.hnbc.myinfo.receiveaddr.util;

import com.mivaro.mobile.lsy.base.bean.StoreInfo;

/**
 * Checks on a store of the user.
 */
public class StoreValidator {

    public static boolean isMainStore(StoreInfo storeInfo) {
        // A null store counts as not the main store.
        return storeInfo != null && storeInfo.isMainStore();
    }
}
