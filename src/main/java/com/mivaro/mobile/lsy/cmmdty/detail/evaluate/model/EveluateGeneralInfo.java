/*
 * Serializable so that EvaDetailActivity can receive it as the "EveluateGeneralInfo" extra; both
 * values are strings and are shown without parsing.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model;

import java.io.Serializable;

/**
 * Review summary of the goods: count and good rate.
 */
public class EveluateGeneralInfo implements Serializable {

    private String totalCount;
    private String goodRate;

    public String getTotalCount() {
        return totalCount;
    }

    public String getGoodRate() {
        return goodRate;
    }
}
