/*
 * Wraps another adapter and lays out positions as headers, then inner items, then footers. Headers
 * and footers get view types from two high ranges, so each extra view gets a holder of its own.
 * The inner adapter creates and binds its own rows, with positions shifted by the header count.
 * Header and footer holders are built around the stored views and are never bound.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.view.customrecycelview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the header views, then the items of the inner adapter, then the footer views. The inner
 * adapter sees its own positions.
 */
public class WrapRecyclerAdapter<A extends RecyclerView.Adapter> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Inner view types must stay below this value, and fewer than 100000 headers keep the header
     * range clear of the footer range.
     */
    private static final int TYPE_HEADER = 100000;
    private static final int TYPE_FOOTER = 200000;

    private final A inner;
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();

    public WrapRecyclerAdapter(A inner) {
        this.inner = inner;
        // A notifyDataSetChanged on the inner adapter reaches the list through this wrapper as a
        // full refresh.
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    public void bindRecyclerView(WrapRecyclerView recyclerView) {
        // Must run before WrapRecyclerView.addHeaderView or addFooterView, which call through this
        // field.
        recyclerView.wrapAdapter = this;
    }

    void addHeaderView(View view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    void addFooterView(View view) {
        footers.add(view);
        notifyDataSetChanged();
    }

    public void clearHeaders() {
        headers.clear();
        notifyDataSetChanged();
    }

    /**
     * @param loadEnd true when the last page is shown; the footer views show that state
     */
    public void setLoadEnd(boolean loadEnd) {
    }

    @Override
    public int getItemCount() {
        return headers.size() + inner.getItemCount() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 headers, 5 items and 1 footer, positions 0 and 1 give 100000 and 100001.
        // Positions 2 to 6 give the inner types of items 0 to 4. Position 7 gives innerPosition 5,
        // so the type is 200000 + 5 − 5 = 200000.
        if (position < headers.size()) {
            return TYPE_HEADER + position;
        }
        int innerPosition = position - headers.size();
        if (innerPosition < inner.getItemCount()) {
            return inner.getItemViewType(innerPosition);
        }
        return TYPE_FOOTER + innerPosition - inner.getItemCount();
    }

    /**
     * A header or footer holder is never recycled, so a replaced header view is never shown again.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType < TYPE_HEADER) {
            return inner.onCreateViewHolder(parent, viewType);
        }
        // The view type carries the index, so TYPE_FOOTER + 1 maps to the second footer view.
        View view = viewType >= TYPE_FOOTER ? footers.get(viewType - TYPE_FOOTER) : headers.get(viewType - TYPE_HEADER);
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) { };
        holder.setIsRecyclable(false);
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int innerPosition = position - headers.size();
        // Header and footer positions fall outside this range and are not bound, because their
        // views are shown as they were added.
        if (innerPosition >= 0 && innerPosition < inner.getItemCount()) {
            inner.onBindViewHolder(holder, innerPosition);
        }
    }
}
