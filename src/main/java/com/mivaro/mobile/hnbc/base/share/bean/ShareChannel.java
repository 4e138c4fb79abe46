/*
 * Immutable pair of a display name and an icon resource, used by ShareChannelAdapter to draw each
 * share row.
 */
package com.mivaro.mobile.hnbc.base.share.bean;

/**
 * One share target of the share dialog.
 */
public class ShareChannel {
    private String name;
    private int icon;

    /**
     * @param icon drawable or mipmap resource id
     */
    public ShareChannel(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}
