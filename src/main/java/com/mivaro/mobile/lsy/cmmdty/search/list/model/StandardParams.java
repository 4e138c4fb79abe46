/*
 * Collects, through chained setters that each return this, what one product's spec choice needs:
 * the product and distributor codes, the search text, the spec clusters, where the request came
 * from and a request code. A caller builds it in one expression. It has no getters, so nothing in
 * this class reads the values back.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.model;

import java.util.ArrayList;

/**
 * What the search hands the spec page; its JSON fields are those of the detail module's
 * StandardParams, which SearchRouter converts it to.
 */
public class StandardParams {

    private int positionForGoods;
    private String cmmdtyCode;
    private String distributorCode;
    private String searchText;
    /**
     * Keeps the list as given, not a copy, so later changes the caller makes to it show through.
     */
    private ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> stanList;
    private String fromWhere;
    private int requestCode;

    public StandardParams setPositionForGoods(int positionForGoods) {
        this.positionForGoods = positionForGoods;
        return this;
    }

    public StandardParams setCmmdtyCode(String cmmdtyCode) {
        this.cmmdtyCode = cmmdtyCode;
        return this;
    }

    public StandardParams setDistributorCode(String distributorCode) {
        this.distributorCode = distributorCode;
        return this;
    }

    public StandardParams setSearchText(String searchText) {
        this.searchText = searchText;
        return this;
    }

    public StandardParams setStanList(ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> stanList) {
        this.stanList = stanList;
        return this;
    }

    public StandardParams setFromWhere(String fromWhere) {
        this.fromWhere = fromWhere;
        return this;
    }

    public StandardParams setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }
}
