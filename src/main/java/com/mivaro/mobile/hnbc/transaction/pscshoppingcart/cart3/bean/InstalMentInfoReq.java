/*
 * Holds the instalment pay mode and selected term. It has setters only, so its values leave only
 * through JSON serialization, and any field never set stays null.
 */
package com.mivaro.mobile.hnbc.transaction.pscshoppingcart.cart3.bean;

/**
 * The instalment pay mode and the picked term, sent as JSON with the pay or submit request.
 */
public class InstalMentInfoReq {

    private String queryBizNo;
    private String payTypeCode;
    private String rcsCode;
    private String providerCode;
    private String payChannelCode;
    /**
     * Kept as a string like every other field, so the amount goes out exactly as it was set.
     */
    private String payMoney;
    /**
     * The selected term, the kind of value PSCInstalmentInfoAdapter shows per cell.
     */
    private String instalment;
    private String repaymentType;
    private String repaymentDay;
    private String projectCode;
    private String rate;
    private String rateType;
    private String quotaType;

    public void setQueryBizNo(String queryBizNo) {
        this.queryBizNo = queryBizNo;
    }

    public void setPayTypeCode(String payTypeCode) {
        this.payTypeCode = payTypeCode;
    }

    public void setRcsCode(String rcsCode) {
        this.rcsCode = rcsCode;
    }

    public void setProviderCode(String providerCode) {
        this.providerCode = providerCode;
    }

    public void setPayChannelCode(String payChannelCode) {
        this.payChannelCode = payChannelCode;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public void setInstalment(String instalment) {
        this.instalment = instalment;
    }

    public void setRepaymentType(String repaymentType) {
        this.repaymentType = repaymentType;
    }

    public void setRepaymentDay(String repaymentDay) {
        this.repaymentDay = repaymentDay;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setRateType(String rateType) {
        this.rateType = rateType;
    }

    public void setQuotaType(String quotaType) {
        this.quotaType = quotaType;
    }
}
