/*
 * Feeds a RecyclerView with distributor rows, each showing a name, an all-products link and two
 * flowing tag lists built from the distributor's brands and categories. Callers replace, append or
 * clear the backing list, and each change calls notifyDataSetChanged, so every visible row binds
 * again. Binding looks up the row by position, fills the cached views of the holder and wires the
 * link to the registered listener. The showAll flag is fixed at construction and handed back with
 * every click.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.lsy.base.util.CommonUtils;
import com.mivaro.mobile.lsy.cmmdty.search.R;
import com.mivaro.mobile.lsy.cmmdty.search.list.customview.TagsHorizonLayout;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.DistributorBean;

import java.util.ArrayList;
import java.util.List;

public class DistributorAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * The adapter owns this list. The setters copy elements into it and never keep the caller's
     * list, so later edits to that list do not reach the adapter.
     */
    private List<DistributorBean.Data.DistributorVo> distributors = new ArrayList<>();
    /**
     * Optional. While it is null, taps on the all-products link do nothing.
     */
    private OnDistributorClickListener clickListener;
    /**
     * Set once per adapter instance and passed back unchanged on every click.
     */
    private boolean showAll;

    public DistributorAdapter(Context context, boolean showAll) {
        this.context = context;
        this.showAll = showAll;
    }

    public void setOnDistributorClickListener(OnDistributorClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDistributorViewHolder(parent, viewType);
    }

    /**
     * The parent is passed so the item root's layout params are resolved against it. RecyclerView
     * attaches the view itself.
     */
    public DistributorViewHolder createDistributorViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.lsy_search_act_psc_distributor_item, parent, false /* attachToRoot */);
        return new DistributorViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates DistributorViewHolder.
        bindDistributor((DistributorViewHolder) holder, position);
    }


    public void bindDistributor(DistributorViewHolder holder, final int position) {
        // Guards against a position beyond the list. In that case the holder keeps whatever it
        // last showed.
        if (distributors == null || distributors.size() <= position) {
            return;
        }
        final DistributorBean.Data.DistributorVo distributor = distributors.get(position);
        if (distributor == null) {
            return;
        }

        holder.nameView.setText(distributor.getDistributorName());

        // A new listener is made on every bind and captures this row's distributor and position,
        // so a recycled holder reports the row it now shows.
        holder.allProductView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onDistributorClick(distributor, position, showAll);
                }
            }
        });

        if (showAll) {
            holder.allProductView.setText("");
        } else {
            holder.allProductView.setText("");
        }
        // Both tag lists are rebuilt on every bind because the holder may be recycled from another
        // distributor.
        fillBrands(holder.brandLayout, distributor.getBrandList());
        fillCategories(holder.categoryLayout, distributor.getCategoryList());

    }

    private void fillCategories(TagsHorizonLayout categoryLayout, List<DistributorBean.Data.DistributorVo.CategoryVO> categoryList) {
        // Clearing first drops tags left from the holder's previous row. A null or empty list
        // leaves the layout empty.
        categoryLayout.removeAllViews();
        if (!CommonUtils.isNotEmpty(categoryList)) {
            return;
        }
        for (DistributorBean.Data.DistributorVo.CategoryVO category : categoryList) {
            // Inflated without attaching so the tag gets params suited to categoryLayout, then
            // added explicitly.
            TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.lsy_search_item_distributor_flowlayout_textview, categoryLayout, false);
            tv.setText(category.getCategoryName());
            categoryLayout.addView(tv);
        }
    }

    private void fillBrands(TagsHorizonLayout brandLayout, List<DistributorBean.Data.DistributorVo.BrandResultVO> brandList) {
        // Same rebuild as fillCategories, with the brand name as the tag text.
        brandLayout.removeAllViews();
        if (!CommonUtils.isNotEmpty(brandList)) {
            return;
        }
        for (DistributorBean.Data.DistributorVo.BrandResultVO brand : brandList) {
            TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.lsy_search_item_distributor_flowlayout_textview, brandLayout, false);
            tv.setText(brand.getBrandName());
            brandLayout.addView(tv);
        }
    }

    @Override
    public int getItemCount() {
        return distributors == null ? 0 : distributors.size();
    }


    /**
     * Replaces all rows with the elements of newDistributors, which must be non-null for addAll.
     */
    public void setDistributors(List<DistributorBean.Data.DistributorVo> newDistributors) {
        this.distributors.clear();
        this.distributors.addAll(newDistributors);
        notifyDataSetChanged();
    }

    /**
     * Adds rows to the end for paging, but still reports a full data change, so every visible row
     * binds again.
     */
    public void appendDistributors(List<DistributorBean.Data.DistributorVo> newDistributors) {
        this.distributors.addAll(newDistributors);
        notifyDataSetChanged();
    }

    /**
     * Empties the rows and refreshes. The listener and showAll are left as they were.
     */
    public void clearDistributors() {
        if (this.distributors != null) {
            this.distributors.clear();
        }
        notifyDataSetChanged();
    }


    /**
     * Looks up the four row views once per inflated item so binds avoid repeated findViewById
     * calls.
     */
    class DistributorViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView allProductView;
        TagsHorizonLayout brandLayout;
        TagsHorizonLayout categoryLayout;

        public DistributorViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_distributor_name);
            allProductView = (TextView) itemView.findViewById(R.id.tv_distributor_all_product);
            brandLayout = (TagsHorizonLayout) itemView.findViewById(R.id.flowlayout_brandList);
            categoryLayout = (TagsHorizonLayout) itemView.findViewById(R.id.flowlayout_categoryList);
        }
    }

    /**
     * Receives the tapped distributor, its position at bind time and the adapter's showAll flag.
     */
    public interface OnDistributorClickListener {
        void onDistributorClick(DistributorBean.Data.DistributorVo distributor, int position, boolean showAll);
    }

}
