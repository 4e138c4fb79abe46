package com.mivaro.mobile.lsy.cmmdty.detail.bean;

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
        return notEmpty(mServerTags);
    }

    public boolean showVisibleParams() {
        return mWebInfo != null && notEmpty(mWebInfo.getVisibleParamList());
    }

    public boolean showCoreParams() {
        return mWebInfo != null && notEmpty(mWebInfo.getCoreParamList());
    }

    public boolean hasRuls() {
        return notEmpty(mProductInfo.getRuleList());
    }

    public boolean hasPromotions() {
        return notEmpty(mProductInfo.getPromotionList());
    }

    public boolean hasPackageList() {
        return notEmpty(mProductInfo.getSubCmmdtyList());
    }

    /**
     * The loaded specs; empty before they come.
     */
    public List<ItemClusterDisplayBean> getClusters() {
        List<ItemClusterDisplayBean> clusters = null;
        if (mStandard != null && mStandard.getData() != null && mStandard.getData().getItemClusterVO() != null) {
            clusters = mStandard.getData().getItemClusterVO().getItemClusterDisplay();
        }
        return clusters == null ? new ArrayList<ItemClusterDisplayBean>() : clusters;
    }

    private static boolean notEmpty(List<?> list) {
        return list != null && !list.isEmpty();
    }
}
