/*
 * Maps the string codes of category-search sub-types to constants; the code itself stays private,
 * so only the lookup reads it.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.model;

/**
 * Sub-type of a category search.
 */
public enum EmZsSearchType {
    TYPE_DEFAULT("0"),
    TYPE_CATEGORY("1"),
    TYPE_KEYWORD("2"),
    TYPE_URL("3");

    private final String code;

    EmZsSearchType(String code) {
        this.code = code;
    }

    /**
     * An unknown or null code is TYPE_DEFAULT.
     */
    public static EmZsSearchType getEmSearchType(String val) {
        // For example "3" gives TYPE_URL and "9" gives TYPE_DEFAULT.
        for (EmZsSearchType type : values()) {
            if (type.code.equals(val)) {
                return type;
            }
        }
        return TYPE_DEFAULT;
    }
}
