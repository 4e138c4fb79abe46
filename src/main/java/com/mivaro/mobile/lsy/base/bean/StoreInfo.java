/*
 * A store record: code, name, the prov, city, district and town codes, a detail address and a
 * main-store flag. Its fields are read-only through getters.
 */
package com.mivaro.mobile.lsy.base.bean;

/**
 * A store of the user, with its delivery address.
 */
public class StoreInfo {

    private String storeCode;
    private String storeName;
    private String provCode;
    private String cityCode;
    private String districtCode;
    private String townCode;
    private String detailAddress;
    /**
     * A plain boolean, so it is false when not set and a store counts as non-main unless the data
     * says otherwise.
     */
    private boolean mainStore;

    public String getStoreCode() {
        return storeCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getProvCode() {
        return provCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public String getTownCode() {
        return townCode;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public boolean isMainStore() {
        return mainStore;
    }
}
