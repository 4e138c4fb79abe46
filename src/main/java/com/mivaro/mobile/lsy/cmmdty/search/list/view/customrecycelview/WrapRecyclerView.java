/*
 * Passes header and footer additions on to the wrapAdapter field, which
 * WrapRecyclerAdapter.bindRecyclerView sets. Calling either method before that bind finds the
 * field null.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.view.customrecycelview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * RecyclerView with header and footer views, held by the WrapRecyclerAdapter bound to it.
 */
public class WrapRecyclerView extends RecyclerView {

    WrapRecyclerAdapter wrapAdapter;

    public WrapRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeaderView(View view) {
        wrapAdapter.addHeaderView(view);
    }

    public void addFooterView(View view) {
        wrapAdapter.addFooterView(view);
    }
}
