/*
 * One-line row on the my-info page: icon, title, texts joined on the right, and a count shown as a
 * badge. The type is always TYPE_LINEAR. The setters chain, except setPayCount, which returns
 * nothing.
 */
package com.mivaro.mobile.hnbc.myinfo.homepage.bean;

import java.util.List;

/**
 * A one-line row: icon, title, texts on the right and a count.
 */
public class LinearSettingItem extends MyInfoItem {
    private String title;
    /**
     * May be null; MyInfoAdapter then shows empty text.
     */
    private List<String> supplyInfos;
    private int icon;
    private String payCount;

    public LinearSettingItem() {
        // Fixed here, so every LinearSettingItem gets the linear layout.
        setType(TYPE_LINEAR);
    }

    public String getTitle() {
        return title;
    }

    public LinearSettingItem setTitle(String title) {
        this.title = title;
        return this;
    }

    public List<String> getSupplyInfos() {
        return supplyInfos;
    }

    public LinearSettingItem setSupplyInfos(List<String> supplyInfos) {
        this.supplyInfos = supplyInfos;
        return this;
    }

    public int getIcon() {
        return icon;
    }

    public LinearSettingItem setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public String getPayCount() {
        return payCount;
    }

    /**
     * Returns void, so it has to be the last call in a chain.
     */
    public void setPayCount(String payCount) {
        this.payCount = payCount;
    }
}
