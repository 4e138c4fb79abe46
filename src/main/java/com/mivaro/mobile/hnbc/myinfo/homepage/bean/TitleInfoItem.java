/*
 * The header row of the my-info list, which always has type TYPE_TITLE. Tapping it opens settings
 * no matter what its id is.
 */
package com.mivaro.mobile.hnbc.myinfo.homepage.bean;

/**
 * The header row: the logged-in user.
 */
public class TitleInfoItem extends MyInfoItem {
    private AccountHeaderBean accountHeaderBean;

    public TitleInfoItem() {
        // Set here so a header row never needs setType. MyInfoFragment.onClick tells the header
        // apart by its class, not by this type.
        setType(TYPE_TITLE);
    }

    public AccountHeaderBean getAccountHeaderBean() {
        return accountHeaderBean;
    }

    public void setAccountHeaderBean(AccountHeaderBean accountHeaderBean) {
        this.accountHeaderBean = accountHeaderBean;
    }
}
