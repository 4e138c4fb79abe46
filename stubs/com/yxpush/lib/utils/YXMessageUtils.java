// Stands in for the push SDK's helpers: a message only when the intent carries the extra "push_action".
package com.yxpush.lib.utils;

import android.content.Intent;

import com.yxpush.lib.bean.YXMessage;

public class YXMessageUtils {
    public static YXMessage initYXMessageFromHuaWei(Intent intent) {
        String action = intent == null ? null : intent.getStringExtra("push_action");
        if (action == null) {
            return null;
        }
        YXMessage message = new YXMessage();
        message.action = action;
        return message;
    }
}
