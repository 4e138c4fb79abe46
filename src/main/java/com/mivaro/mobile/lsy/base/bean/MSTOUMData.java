/*
 * Parsed by Gson as the data of MSTOUMResp: a version string plus a list of key-value texts.
 */
package com.mivaro.mobile.lsy.base.bean;

import java.util.List;

/**
 * Copywriting texts of the app with their version: {"versionNo":"..","copywritingVOs":[{"key":"..","value":".."}]}.
 */
public class MSTOUMData {

    private String versionNo;
    /**
     * Stays null when the JSON has no copywritingVOs array, since Gson leaves absent fields unset.
     */
    private List<CopywritingVO> copywritingVOs;

    public String getVersionNo() {
        return versionNo;
    }

    public List<CopywritingVO> getCopywritingVOs() {
        return copywritingVOs;
    }

    /**
     * One text, looked up by its key.
     */
    public static class CopywritingVO {

        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
