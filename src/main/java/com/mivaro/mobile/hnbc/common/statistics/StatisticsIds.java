/*
 * Constant event ids that the settings, personal info and order list pages hand to their analytics
 * calls. The strings themselves are sent, so changing a value changes the id recorded for that
 * point.
 */
package com.mivaro.mobile.hnbc.common.statistics;

/**
 * Ids of the statistics points that the pages send through Analytics.
 */
public class StatisticsIds {
    public static final String ACCOUNT_SAFE = "setting_account_safe";
    public static final String LOGOUT = "setting_logout";
    public static final String PERSONAL_INFO_NAME = "personal_info_name";
    public static final String PERSONAL_INFO_MOBILE = "personal_info_mobile";
    public static final String STORE_SELECT = "order_list_store_select";
    public static final String STORE_SWITCH_CLICK = "order_list_store_switch";
    public static final String SEARCH_CLICK = "order_list_search";
    public static final String QUERY_TIME_CLICK = "order_list_query_time";
    /**
     * The order list tab ids, one constant per tab.
     */
    public static final String TAB_ALL_ORDER = "order_list_tab_all";
    public static final String TAB_APPLY_FOR = "order_list_tab_apply_for";
    public static final String TAB_NOT_PAY = "order_list_tab_not_pay";
    public static final String TAB_WAIT_SEND = "order_list_tab_wait_send";
    public static final String TAB_NOT_SEND = "order_list_tab_not_send";
}
