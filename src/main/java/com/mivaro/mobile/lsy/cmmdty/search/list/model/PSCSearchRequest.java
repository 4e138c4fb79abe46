/*
 * Holds the state of one goods search and turns it into form fields for the back-end. Callers set
 * what is searched once, then move through pages with pageNumPlus and reSetPageNum. initSearchData
 * clears sort, labels and price range but keeps the type, text, category and distributor. Each
 * presenter request calls toParams when it is sent, so the fields that go out are a snapshot, and
 * later changes to this object affect only later requests.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.model;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods search sent to the back-end. Type: "0" keyword, "1" category, "2" shop by association,
 * "3" scanned keyword, "4" in-shop. Sort: "1" default, "2" sales, "3" price up, "4" price down,
 * "7" promotion. The label list holds label attribute codes.
 */
public class PSCSearchRequest {

    private String type;
    private String searchText;
    private String searchCate;
    private String configType;
    private String categoryCode;
    private String distributorCode;
    private String sort = "1";
    /**
     * Never null unless setLabelList is given null; toParams then sends an empty string for it.
     */
    private List<String> labelList = new ArrayList<>();
    private String lowPrice;
    private String highPrice;
    /**
     * Pages count from 1, and pageNumPlus has no upper bound, so any limit such as a total page
     * count must be checked by the caller.
     */
    private int pageNum = 1;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public void setSearchCate(String searchCate) {
        this.searchCate = searchCate;
    }

    public String getConfigType() {
        return configType;
    }

    public void setConfigType(String configType) {
        this.configType = configType;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setDistributorCode(String distributorCode) {
        this.distributorCode = distributorCode;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public List<String> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<String> labelList) {
        this.labelList = labelList;
    }

    public String getLowPrice() {
        return lowPrice;
    }

    public void setLowPrice(String lowPrice) {
        this.lowPrice = lowPrice;
    }

    public String getHighPrice() {
        return highPrice;
    }

    public void setHighPrice(String highPrice) {
        this.highPrice = highPrice;
    }

    public int getPageNum() {
        return pageNum;
    }

    /**
     * Resets only the page; sort, labels and prices stay as they are, unlike initSearchData.
     */
    public void reSetPageNum() {
        pageNum = 1;
    }

    public void pageNumPlus() {
        pageNum++;
    }

    /**
     * Back to page 1 of the default sort, without labels or price range; what is searched stays.
     */
    public void initSearchData() {
        pageNum = 1;
        sort = "1";
        // A fresh list rather than clear(), so a list handed out earlier by getLabelList or passed
        // to setLabelList keeps its codes.
        labelList = new ArrayList<>();
        lowPrice = null;
        highPrice = null;
    }

    /**
     * The request as form fields; the label codes are joined by commas.
     */
    public List<NameValuePair> toParams() {
        // Every field is added even when null, so the back-end always gets the same eleven names;
        // only labelList turns a null into an empty string.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("type", type));
        params.add(new BasicNameValuePair("searchText", searchText));
        params.add(new BasicNameValuePair("searchCate", searchCate));
        params.add(new BasicNameValuePair("configType", configType));
        params.add(new BasicNameValuePair("categoryCode", categoryCode));
        params.add(new BasicNameValuePair("distributorCode", distributorCode));
        params.add(new BasicNameValuePair("sort", sort));
        // For example codes ["a1", "b2"] become "a1,b2", and an empty list gives the same empty
        // text as a null list.
        params.add(new BasicNameValuePair("labelList", labelList == null ? "" : TextUtils.join(",", labelList)));
        params.add(new BasicNameValuePair("lowPrice", lowPrice));
        params.add(new BasicNameValuePair("highPrice", highPrice));
        // Sent as decimal text; page 1 after two pageNumPlus calls goes out as "3".
        params.add(new BasicNameValuePair("pageNum", String.valueOf(pageNum)));
        return params;
    }
}
