/*
 * Hook that adds device models needing the document-picker gallery; it currently names no model.
 */
package com.mivaro.mobile.hnbc.myinfo.personcenter.util;

/**
 * Device models whose gallery must be opened as a document picker, beyond those that
 * PersonalInfoActivity names itself.
 */
public class ModelChecker {

    /**
     * No further model is known, so this is false.
     */
    public static boolean isSpecialModel() {
        return false;
    }
}
