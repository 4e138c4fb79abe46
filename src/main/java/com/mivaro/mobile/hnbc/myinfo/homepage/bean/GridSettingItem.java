/*
 * Grid cell for the my-info page: icon, title and a badge count. The setters return this so they
 * can be chained, and MyInfoAdapter hides the badge when the count is empty or "0".
 */
package com.mivaro.mobile.hnbc.myinfo.homepage.bean;

/**
 * A grid cell: icon, title and a badge count.
 */
public class GridSettingItem extends MyInfoItem {
    private String title;
    private int icon;
    private String count;

    /**
     * @param type the row type, TYPE_GRID
     */
    public GridSettingItem(int type) {
        // The caller picks the type, and the adapter chooses the grid layout for TYPE_GRID.
        setType(type);
    }

    public String getTitle() {
        return title;
    }

    public GridSettingItem setTitle(String title) {
        this.title = title;
        return this;
    }

    public int getIcon() {
        return icon;
    }

    public GridSettingItem setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public String getCount() {
        return count;
    }

    /**
     * The count is text, and MyInfoAdapter compares it with "0" as a string.
     */
    public GridSettingItem setCount(String count) {
        this.count = count;
        return this;
    }
}
