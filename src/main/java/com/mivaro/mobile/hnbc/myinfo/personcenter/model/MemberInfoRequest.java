/*
 * Mutable holder handed to ModifyMemberInfoTask, which turns it into form fields.
 */
package com.mivaro.mobile.hnbc.myinfo.personcenter.model;

import java.io.File;

/**
 * One change of the member's info: its type ("headImg", "name" or "mobile") and the new value,
 * which for "headImg" is the picture file.
 */
public class MemberInfoRequest {
    private String type;
    private String value;
    /**
     * When set, the task reads this file and sends it in place of value, so value is ignored for
     * picture changes.
     */
    private File headFile;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public File getHeadFile() {
        return headFile;
    }

    public void setHeadFile(File headFile) {
        this.headFile = headFile;
    }
}
