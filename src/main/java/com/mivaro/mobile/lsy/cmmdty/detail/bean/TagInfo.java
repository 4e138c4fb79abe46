/*
 * Groups the tags of a goods; only the nested read-only name/content pair TagItem is defined.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.bean;

/**
 * Tags of a goods.
 */
public class TagInfo {

    /**
     * A rule or sell-point tag: name and content.
     */
    public static class TagItem {

        /**
         * Neither field is assigned here, so both getters return null until filled from elsewhere.
         */
        private String tagName;
        private String tagContent;

        public String getTagName() {
            return tagName;
        }

        public String getTagContent() {
            return tagContent;
        }
    }
}
