/*
 * Offers two ways to build the label code list a PSCSearchRequest carries: from one code, or from
 * the attributes picked in the filter labels. Both return a new mutable list, never null, so the
 * result can be set on the request and added to later.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.util;

import android.text.TextUtils;

import com.mivaro.mobile.lsy.cmmdty.search.list.model.LabelListResp;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the label list of a search request: label attribute codes.
 */
public class LabelListHelper {

    /**
     * The list of this one code; empty when there is none.
     */
    public static List<String> fromAaid(String aaid) {
        List<String> codes = new ArrayList<>();
        // Null and empty text both give an empty list.
        if (!TextUtils.isEmpty(aaid)) {
            codes.add(aaid);
        }
        return codes;
    }

    /**
     * The codes of the selected attributes of the labels.
     */
    public static List<String> fromLabels(ArrayList<LabelListResp.LabelResultVo> labels) {
        List<String> codes = new ArrayList<>();
        if (labels != null) {
            for (LabelListResp.LabelResultVo label : labels) {
                if (label != null && label.getAttrList() != null) {
                    for (LabelListResp.LabelResultVo.LabelAttrResultVo attr : label.getAttrList()) {
                        if (attr.isSelected()) {
                            // Codes keep label order, then attribute order, and a code selected
                            // under two labels is added twice.
                            codes.add(attr.getAttrCode());
                        }
                    }
                }
            }
        }
        return codes;
    }
}
