/*
 * Carries the criteria of one search between pages. It is Parcelable, but instead of writing its
 * fields one by one it writes its whole JSON text as a single string and rebuilds itself with
 * Gson, so every field, the category list included, travels without any parceling code of its own.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * What a search result page searches for: a keyword, a category or a shop, with an optional
 * category list, label code (aaid) and sort. It travels in a Parcel as its JSON text.
 */
public class PSCSearchParameter implements Parcelable {

    private String searchType;
    private String keyword;
    private String zsSearchType;
    private String zskeyWord;
    private String categoryCode;
    private List<GSCategoryBeanResp.CategoryVo> cateList;
    private String aaid;
    private String sort;
    /**
     * An int, so it reads 0 unless set to 1.
     */
    private int fromScan;

    public PSCSearchParameter() {
    }

    /**
     * A keyword search.
     */
    public PSCSearchParameter(String keyword) {
        // The other fields stay null, and a null searchType reads as a keyword search in
        // EmSearchType.
        this.keyword = keyword;
    }

    public String getSearchType() {
        return searchType;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getZsSearchType() {
        return zsSearchType;
    }

    public String getZskeyWord() {
        return zskeyWord;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public List<GSCategoryBeanResp.CategoryVo> getCateList() {
        return cateList;
    }

    public String getAaid() {
        return aaid;
    }

    public String getSort() {
        return sort;
    }

    /**
     * 1 when the search comes from the scanner.
     */
    public int getFromScan() {
        return fromScan;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field travels with no change here as long as Gson can write and read it; flags are
        // ignored.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<PSCSearchParameter> CREATOR = new Creator<PSCSearchParameter>() {
        @Override
        public PSCSearchParameter createFromParcel(Parcel source) {
            // Reads back the single string that writeToParcel wrote and parses it, so the writer
            // and the reader must stay in step.
            return new Gson().fromJson(source.readString(), PSCSearchParameter.class);
        }

        @Override
        public PSCSearchParameter[] newArray(int size) {
            return new PSCSearchParameter[size];
        }
    };
}
