/*
 * Pull-to-refresh list: a SwipeRefreshLayout that creates and hosts a single RecyclerView. Callers
 * get that list through getRefreshableView to set adapters.
 */
package com.mivaro.mobile.lsy.base.customview.pulltorefresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A vertical list that the user pulls down to refresh (setOnRefreshListener).
 */
public class PullToRefreshRecyclerView extends SwipeRefreshLayout {

    private final RecyclerView recyclerView;

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Built in code, so the XML attributes style only the refresh layout and not the list.
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Fills the layout in both directions, so the list takes the whole refresh area.
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRefreshableView() {
        return recyclerView;
    }
}
