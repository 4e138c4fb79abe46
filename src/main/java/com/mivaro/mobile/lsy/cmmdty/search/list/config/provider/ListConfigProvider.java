/*
 * Hands out a fresh SearchConfig on each call; the config keeps no state.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.config.provider;

/**
 * Gives the search list its settings.
 */
public class ListConfigProvider {

    public SearchConfig getConfig() {
        return new SearchConfig();
    }
}
