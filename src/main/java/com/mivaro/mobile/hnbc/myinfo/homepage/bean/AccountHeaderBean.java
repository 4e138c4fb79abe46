/*
 * Holds the name shown in the header row; MyInfoAdapter shows a not-logged-in text when it is
 * empty.
 */
package com.mivaro.mobile.hnbc.myinfo.homepage.bean;

/**
 * The user shown in the header row.
 */
public class AccountHeaderBean {
    private String name;

    public AccountHeaderBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
