/*
 * Serializable so that EvaDetailActivity can receive it as the "EvaluateProduct" intent extra.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model;

import java.io.Serializable;

/**
 * A review of the goods.
 */
public class EvaluateProduct implements Serializable {

    private String userName;
    private String content;

    public String getUserName() {
        return userName;
    }

    public String getContent() {
        return content;
    }
}
