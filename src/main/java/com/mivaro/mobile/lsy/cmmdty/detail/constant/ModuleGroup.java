/*
 * Plain int codes 0 to 3; nothing restricts an int passed as a group to these values.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.constant;

/**
 * The section of the detail page a module belongs to.
 */
public class ModuleGroup {

    public static final int MAIN_GROUP = 0;
    public static final int BOTTOM_GROUP = 1;
    public static final int WEB_DETAIL_GROUP = 2;
    public static final int PROMOTION = 3;
}
