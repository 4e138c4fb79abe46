/*
 * Marks each attribute of the labels as selected or not by looking its code up in the request's
 * label list.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.util;

import com.mivaro.mobile.lsy.cmmdty.search.list.model.LabelListResp;

import java.util.ArrayList;
import java.util.List;

public class LabelUtils {

    /**
     * Selects exactly the attributes whose codes the request holds.
     */
    public static void syncSelected(ArrayList<LabelListResp.LabelResultVo> labels, List<String> requestLabels) {
        // labels must not be null; a null request list clears every attribute.
        for (LabelListResp.LabelResultVo label : labels) {
            if (label != null && label.getAttrList() != null) {
                for (LabelListResp.LabelResultVo.LabelAttrResultVo attr : label.getAttrList()) {
                    attr.setSelected(requestLabels != null && requestLabels.contains(attr.getAttrCode()));
                }
            }
        }
    }
}
