/*
 * Holds the state of the detail page that ModuleAdapter reads while binding rows: the product from
 * the detail reply, spec clusters, web parameters, service tags, address and countdown end. Apart
 * from mProductInfo, the fields stay null until set. The has and show checks use
 * CommonUtils.isNotEmpty, so they treat a null list and an empty list alike.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.bean;

import com.mivaro.mobile.lsy.base.util.CommonUtils;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Everything the detail page shows, filled from the task results as they come.
 */
public class CommodityInfoSet {

    /**
     * The detail reply's data; never null.
     */
    public ProductInfo mProductInfo = new ProductInfo();
    public PSCGoodStandard mStandard;
    public PSCWebInfo.DataBean mWebInfo;
    public List<String> mServerTags;
    public String mAddress;
    /**
     * SystemClock.elapsedRealtime() at which the promotion ends.
     */
    public long mCountdownEnd;

    public boolean hasServerTag() {
        return CommonUtils.isNotEmpty(mServerTags);
    }

    public boolean showVisibleParams() {
        return mWebInfo != null && CommonUtils.isNotEmpty(mWebInfo.getVisibleParamList());
    }

    public boolean showCoreParams() {
        return mWebInfo != null && CommonUtils.isNotEmpty(mWebInfo.getCoreParamList());
    }

    public boolean hasRuls() {
        return CommonUtils.isNotEmpty(mProductInfo.getRuleList());
    }

    public boolean hasPromotions() {
        return CommonUtils.isNotEmpty(mProductInfo.getPromotionList());
    }

    public boolean hasPackageList() {
        return CommonUtils.isNotEmpty(mProductInfo.getSubCmmdtyList());
    }

    /**
     * The loaded specs; empty before they come.
     */
    public List<ItemClusterDisplayBean> getClusters() {
        // Any level of the reply may be missing. In that case a new empty list is returned, and
        // adding to it changes nothing held here.
        List<ItemClusterDisplayBean> clusters = null;
        if (mStandard != null && mStandard.getData() != null && mStandard.getData().getItemClusterVO() != null) {
            clusters = mStandard.getData().getItemClusterVO().getItemClusterDisplay();
        }
        return clusters == null ? new ArrayList<ItemClusterDisplayBean>() : clusters;
    }
}
