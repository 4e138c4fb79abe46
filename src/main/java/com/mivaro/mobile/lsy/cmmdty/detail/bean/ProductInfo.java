/*
 * Holds the goods fields that CommodityInfoSet keeps and ModuleAdapter shows: name, price, seller,
 * media URLs, rule, promotion, package, coupon and recommend lists, and the evaluation summary. It
 * has getters only, so the rest of the code reads it but never changes it.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.bean;

import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model.EvaluateProduct;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model.EveluateGeneralInfo;

import java.util.List;

/**
 * The goods of the detail page, as the detail reply gives it.
 */
public class ProductInfo {

    private String cmmdtyName;
    private String price;
    private String distributorCode;
    private String distributorName;
    private String videoUrl;
    private String detailUrl;
    private List<TagInfo.TagItem> ruleList;
    private List<ActivityVO> promotionList;
    /**
     * Milliseconds left of the promotion when the reply was made.
     */
    private long leftTime;
    private List<SubCmmdtyInfoVO> subCmmdtyList;
    /**
     * These lists may be null. ModuleAdapter joins the coupon and recommend lists with a null
     * check, which gives an empty text.
     */
    private List<String> couponList;
    private List<String> recommendList;
    /**
     * The evaluation row shows text only when both evaluateProduct and evaluateInfo are present.
     */
    private EvaluateProduct evaluateProduct;
    private EveluateGeneralInfo evaluateInfo;

    public String getCmmdtyName() {
        return cmmdtyName;
    }

    public String getPrice() {
        return price;
    }

    public String getDistributorCode() {
        return distributorCode;
    }

    public String getDistributorName() {
        return distributorName;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public List<TagInfo.TagItem> getRuleList() {
        return ruleList;
    }

    public List<ActivityVO> getPromotionList() {
        return promotionList;
    }

    public long getLeftTime() {
        return leftTime;
    }

    public List<SubCmmdtyInfoVO> getSubCmmdtyList() {
        return subCmmdtyList;
    }

    public List<String> getCouponList() {
        return couponList;
    }

    public List<String> getRecommendList() {
        return recommendList;
    }

    public EvaluateProduct getEvaluateProduct() {
        return evaluateProduct;
    }

    public EveluateGeneralInfo getEvaluateInfo() {
        return evaluateInfo;
    }
}
