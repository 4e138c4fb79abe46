package com.mivaro.mobile.hnbc.common.config;

/**
 * Paths relative to UrlConfig.BASE_URL.
 */
public class UrlConstants {
    /**
     * 修改资料页
     */
    public static final String MODIFY_INFO_PATH = "member/modifyInfo.html";
}
