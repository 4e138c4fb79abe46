/*
 * Wraps a category list so that callers read a category's name, config value and config type by
 * index.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Index-based reading of a category list; a null list reads as empty.
 */
public class CategoryListFacade {

    private final List<GSCategoryBeanResp.CategoryVo> cateList;

    public CategoryListFacade(List<GSCategoryBeanResp.CategoryVo> cateList) {
        // A non-null list is kept, not copied, so later changes to it show here.
        this.cateList = cateList == null ? new ArrayList<GSCategoryBeanResp.CategoryVo>() : cateList;
    }

    public int catSize() {
        return cateList.size();
    }

    /**
     * An index outside 0 to catSize() - 1 makes List.get throw IndexOutOfBoundsException; the same
     * holds for the two getters below.
     */
    public String getCategoryName(int index) {
        return cateList.get(index).getCategoryName();
    }

    public String getConfigValue(int index) {
        return cateList.get(index).getConfigValue();
    }

    public String getConfigType(int index) {
        return cateList.get(index).getConfigType();
    }
}
