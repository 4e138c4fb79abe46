/*
 * Maps the string codes of search kinds to enum constants and back.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.model;

/**
 * Kind of search a PSCSearchParameter asks for; val is its code.
 */
public enum EmSearchType {
    TYPE_KEYWORD("0"),
    TYPE_CATEGORY("1"),
    TYPE_ASSOCIATE_DISTRIBUTE("2"),
    TYPE_INSHOP_DISTRIBUTE("4");

    public final String val;

    EmSearchType(String val) {
        this.val = val;
    }

    /**
     * An unknown or null code is a keyword search.
     */
    public static EmSearchType getEmSearchType(String val) {
        // Compares each constant's code with the argument, so "4" gives TYPE_INSHOP_DISTRIBUTE,
        // while "3", which no constant uses, falls through to the default.
        for (EmSearchType type : values()) {
            if (type.val.equals(val)) {
                return type;
            }
        }
        return TYPE_KEYWORD;
    }
}
