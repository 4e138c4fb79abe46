/*
 * Plain data for one row of the my-info list. The adapter reads the type as the row's view type,
 * and MyInfoFragment reads the id when a row is tapped.
 */
package com.mivaro.mobile.hnbc.myinfo.homepage.bean;

/**
 * One row of the my-info page, found by its id. The type picks how the row looks: TYPE_TITLE,
 * TYPE_LINEAR, TYPE_GRID, or the presenter's spacers 6 (divider), 7 (gap) and 8 (line).
 */
public class MyInfoItem {
    /**
     * TYPE_GRID rows take one of the four grid columns in MyInfoFragment; every other type spans
     * the full width.
     */
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_LINEAR = 2;
    public static final int TYPE_GRID = 5;
    public static final int TYPE_GAP = 7;

    private int id;
    private int type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
