/*
 * RecyclerView adapter for the my-info page. Each item's type picks a layout, and the item's class
 * picks how it is bound. Title, linear and grid rows are bound and made clickable. Any other item
 * gets only its layout. Every bound view carries its item as its tag, so one OnClickListener can
 * tell the rows apart.
 */
package com.mivaro.mobile.hnbc.myinfo.homepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.hnbc.R;
import com.mivaro.mobile.hnbc.myinfo.homepage.bean.AccountHeaderBean;
import com.mivaro.mobile.hnbc.myinfo.homepage.bean.GridSettingItem;
import com.mivaro.mobile.hnbc.myinfo.homepage.bean.LinearSettingItem;
import com.mivaro.mobile.hnbc.myinfo.homepage.bean.MyInfoItem;
import com.mivaro.mobile.hnbc.myinfo.homepage.bean.TitleInfoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the my-info page. A click on a row reaches the listener with the row's item as the
 * view's tag; the header's collection link reaches it as the view tv_my_collection.
 */
public class MyInfoAdapter extends RecyclerView.Adapter<MyInfoAdapter.Holder> {
    private final View.OnClickListener listener;
    /**
     * Starts empty, so getItemCount works before setItems is called.
     */
    private List<MyInfoItem> items = new ArrayList<>();

    public MyInfoAdapter(View.OnClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<MyInfoItem> items) {
        // Keeps the caller's list as is and redraws every row.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own type decides the layout in onCreateViewHolder.
        return items.get(position).getType();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout;
        if (viewType == MyInfoItem.TYPE_TITLE) {
            layout = R.layout.item_my_info_title;
        } else if (viewType == MyInfoItem.TYPE_LINEAR) {
            layout = R.layout.item_my_info_linear;
        } else if (viewType == MyInfoItem.TYPE_GRID) {
            layout = R.layout.item_my_info_grid;
        } else if (viewType == MyInfoItem.TYPE_GAP) {
            layout = R.layout.item_my_info_gap;
        } else {
            // Any type not listed above gets the divider layout.
            layout = R.layout.item_my_info_divider;
        }
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        MyInfoItem item = items.get(position);
        View view = holder.itemView;
        // Set before any return, so even rows that can't be clicked carry their item.
        view.setTag(item);
        if (item instanceof TitleInfoItem) {
            AccountHeaderBean header = ((TitleInfoItem) item).getAccountHeaderBean();
            TextView name = (TextView) view.findViewById(R.id.tv_my_info_name);
            if (header == null || TextUtils.isEmpty(header.getName())) {
                // With no header bean or an empty name, the not-logged-in text is shown.
                name.setText(R.string.myinfo_not_login);
            } else {
                name.setText(header.getName());
            }
            // The collection link has its own click, which reaches the same listener with the link
            // as the view.
            view.findViewById(R.id.tv_my_collection).setOnClickListener(listener);
        } else if (item instanceof LinearSettingItem) {
            LinearSettingItem linear = (LinearSettingItem) item;
            bind(view, linear.getIcon(), linear.getTitle(), linear.getPayCount());
            List<String> infos = linear.getSupplyInfos();
            ((TextView) view.findViewById(R.id.tv_my_info_supply)).setText(infos == null ? "" : TextUtils.join(" ", infos));
        } else if (item instanceof GridSettingItem) {
            GridSettingItem grid = (GridSettingItem) item;
            bind(view, grid.getIcon(), grid.getTitle(), grid.getCount());
        } else {
            // Gap and divider items stop here, so no click listener is set on them.
            return;
        }
        view.setOnClickListener(listener);
    }

    /**
     * The count badge shows only a count other than "0".
     */
    private void bind(View view, int icon, String title, String count) {
        ImageView iconView = (ImageView) view.findViewById(R.id.iv_my_info_icon);
        iconView.setImageResource(icon);
        ((TextView) view.findViewById(R.id.tv_my_info_title)).setText(title);
        TextView countView = (TextView) view.findViewById(R.id.tv_my_info_count);
        // The badge is hidden for null, "" or "0". Example: "3" is shown, "0" is hidden.
        boolean shown = !TextUtils.isEmpty(count) && !"0".equals(count);
        countView.setText(shown ? count : "");
        countView.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
