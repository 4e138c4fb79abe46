/*
 * Immutable carrier of one store choice posted on the application bus. The id tags the channel,
 * and init separates the automatic first store after loading from a store the user picked.
 */
package com.mivaro.mobile.hnbc.common.event;

import com.mivaro.mobile.lsy.base.bean.StoreInfo;

/**
 * Posted when a store is picked; init is true for the first pick after the page opens.
 */
public class PSCStoreEvent {
    private String id;
    private StoreInfo storeInfo;
    private Boolean init;

    public PSCStoreEvent(String id, StoreInfo storeInfo, Boolean init) {
        this.id = id;
        this.storeInfo = storeInfo;
        this.init = init;
    }

    public String getId() {
        return id;
    }

    public StoreInfo getStoreInfo() {
        return storeInfo;
    }

    /**
     * Returns the boxed value, so a null init would throw when unboxed in a condition.
     */
    public Boolean isInit() {
        return init;
    }
}
