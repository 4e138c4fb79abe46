/*
 * Read-only holder of a product's two tag lists. It has no setters, and nothing here fills the
 * lists, so a reader must allow for either one being null.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.model;

import java.util.List;

/**
 * Tags of a product: text tags, and explosive tags whose content is an image URL.
 */
public class TagInfo {

    private List<TagItem> textTags;
    private List<TagItem> explosiveTags;

    public List<TagItem> getTextTags() {
        return textTags;
    }

    public List<TagItem> getExplosiveTags() {
        return explosiveTags;
    }

    /**
     * displayStyle is the corner of an explosive tag: "1" top left, "2" top right, "3" bottom left,
     * "4" bottom right.
     */
    public static class TagItem {

        private String tagContent;
        /**
         * Kept as text, so a reader compares it with string codes, not numbers.
         */
        private String displayStyle;

        public String getTagContent() {
            return tagContent;
        }

        public String getDisplayStyle() {
            return displayStyle;
        }
    }
}
