/*
 * Response of the label request: a list of labels, each with a name and the attributes a user can
 * pick. Each attribute carries a selected flag that the chip adapter toggles.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.model;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter labels of a search: {"code":"000000","data":[{"labelName":..,"attrList":[{"attrCode":..,
 * "attrName":..}]}]}.
 */
public class LabelListResp extends BaseRespBean {

    /**
     * Null until filled; getData hands back the list itself, not a copy.
     */
    private ArrayList<LabelResultVo> data;

    public ArrayList<LabelResultVo> getData() {
        return data;
    }

    /**
     * One label with the attributes a user may pick.
     */
    public static class LabelResultVo {

        private String labelName;
        private List<LabelAttrResultVo> attrList;

        public String getLabelName() {
            return labelName;
        }

        public List<LabelAttrResultVo> getAttrList() {
            return attrList;
        }

        /**
         * One attribute; two of them are equal when their codes are. selected is the user's pick.
         */
        public static class LabelAttrResultVo {

            private String attrCode;
            private String attrName;
            private boolean selected;

            public String getAttrCode() {
                return attrCode;
            }

            public String getAttrName() {
                return attrName;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            /**
             * Equality and hash use only attrCode, so flipping selected never changes an
             * attribute's identity, and it stays findable in a hash set or a list lookup after a
             * tap. String.valueOf turns a null code on this side into the text null before
             * comparing.
             */
            @Override
            public boolean equals(Object o) {
                return o instanceof LabelAttrResultVo && String.valueOf(attrCode).equals(((LabelAttrResultVo) o).attrCode);
            }

            @Override
            public int hashCode() {
                // Matches equals: equal codes give equal hashes.
                return String.valueOf(attrCode).hashCode();
            }
        }
    }
}
