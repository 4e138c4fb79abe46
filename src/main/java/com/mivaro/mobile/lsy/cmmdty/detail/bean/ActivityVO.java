/*
 * Models one promotion or rebate activity of the detail reply. ModuleAdapter shows each one as its
 * tag and message joined by "：", one line per activity.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.bean;

import java.util.List;

/**
 * A promotion or rebate activity: its type, tag, message and extra messages.
 */
public class ActivityVO {

    private String activityType;
    private String activityTag;
    private String activityMsg;
    private List<String> appendMsg;

    public String getActivityType() {
        return activityType;
    }

    public String getActivityTag() {
        return activityTag;
    }

    public String getActivityMsg() {
        return activityMsg;
    }

    public List<String> getAppendMsg() {
        return appendMsg;
    }
}
