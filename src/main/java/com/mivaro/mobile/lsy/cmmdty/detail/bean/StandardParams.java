/*
 * Carries the specs to the spec page as one Serializable extra, together with the request code the
 * page answers with. The setters return this for chaining.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.bean;

import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Input of the spec page (extra "STANDARD_KEY_PARAMS"). The page answers the request code with
 * the edited specs.
 */
public class StandardParams implements Serializable {

    private int positionForGoods;
    private ArrayList<ItemClusterDisplayBean> stanList;
    private int requestCode;

    public int getPositionForGoods() {
        return positionForGoods;
    }

    /**
     * Never null.
     */
    public ArrayList<ItemClusterDisplayBean> getStanList() {
        // A null list gives a new empty list on every call, so items added to it are not kept. Set
        // a list first to edit it in place.
        return stanList == null ? new ArrayList<ItemClusterDisplayBean>() : stanList;
    }

    public StandardParams setStanList(ArrayList<ItemClusterDisplayBean> stanList) {
        this.stanList = stanList;
        return this;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public StandardParams setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }
}
