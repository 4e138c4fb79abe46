/*
 * getStoreInfo returns null on every call, so callers must handle a missing store.
 */
package com.mivaro.mobile.lsy.base.util;

import com.mivaro.mobile.lsy.base.bean.StoreInfo;

/**
 * The store the user works for; null, as nothing here chooses one.
 */
public class StoreInfoManager {

    public static StoreInfo getStoreInfo() {
        return null;
    }
}
