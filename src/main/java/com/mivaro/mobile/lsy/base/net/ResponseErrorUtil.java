/*
 * Chooses the text to show for a failed reply.
 */
package com.mivaro.mobile.lsy.base.net;

import android.text.TextUtils;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

/**
 * Message to show for a failed reply.
 */
public class ResponseErrorUtil {

    private static final String DEFAULT_MESSAGE = "网络请求失败，请稍后重试";

    /**
     * The reply's own msg, or a general message when it has none.
     */
    public static String getErrorMessage(BaseRespBean bean) {
        // TextUtils.isEmpty treats only null and zero-length text as empty, so a msg of spaces
        // alone is shown as it is.
        if (bean == null || TextUtils.isEmpty(bean.getMsg())) {
            return DEFAULT_MESSAGE;
        }
        return bean.getMsg();
    }
}
