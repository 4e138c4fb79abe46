/*
 * Gson model of one reply page of collected stores. Only the getters are public. Each store
 * carries the code used to un-collect it and the name shown in the list.
 */
package com.mivaro.mobile.hnbc.myinfo.collection.bean;

import java.util.List;

/**
 * Reply of the collected-stores list, parsed by Gson:
 * {"data":{"list":[{"distributorCode":"...","distributorName":"..."}]}}.
 */
public class CollectionStoreBean {
    /**
     * The reply's "data" object. It is null when the key is missing.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * One page of collected stores.
     */
    public static class DataBean {
        /**
         * Null when the reply has no "list" key; CollectionPresenter skips such pages.
         */
        private List<StoreBean> list;

        public List<StoreBean> getList() {
            return list;
        }

        public static class StoreBean {
            private String distributorCode;
            private String distributorName;

            public String getDistributorCode() {
                return distributorCode;
            }

            public String getDistributorName() {
                return distributorName;
            }
        }
    }
}
