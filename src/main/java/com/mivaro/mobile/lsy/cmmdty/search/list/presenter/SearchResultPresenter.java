/*
 * Attaches the given view during construction, so replies to its requests have a view to reach
 * from the start.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.presenter;

import com.mivaro.mobile.lsy.cmmdty.search.list.view.SearchListView;

/**
 * Presenter of the search result page, made for its view.
 */
public class SearchResultPresenter extends SearchListPresenter {

    public SearchResultPresenter(SearchListView view) {
        attachView(view);
    }
}
