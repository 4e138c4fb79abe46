/*
 * Shows the status labels as centred text cells and draws the one at selectedIndex with the
 * checked background and colour. A new index is applied through setSelectedIndex, which asks the
 * list to redraw its cells.
 */
package com.mivaro.mobile.hnbc.workbench.miningsales.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.hnbc.R;

import java.util.List;

/**
 * Cells of the apply status filter; the selected cell is drawn checked.
 */
public class ApplyForStatusAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> labels;
    /**
     * An index outside the labels, such as -1, leaves every cell unchecked.
     */
    private int selectedIndex;

    public ApplyForStatusAdapter(Context context, List<String> labels, int selectedIndex) {
        this.context = context;
        this.labels = labels;
        this.selectedIndex = selectedIndex;
    }

    /**
     * Changing the index alone would not redraw the visible cells; notifyDataSetChanged makes the
     * list call getView again.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return labels.size();
    }

    @Override
    public Object getItem(int position) {
        return labels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell keeps its old look, so text, background and colour are all set again
        // below for every position.
        TextView cell = convertView == null ? new TextView(context) : (TextView) convertView;
        boolean checked = position == selectedIndex;
        cell.setGravity(Gravity.CENTER);
        cell.setText(labels.get(position));
        cell.setBackgroundResource(checked ? R.drawable.order_type_filter_checked_bg : R.drawable.order_type_filter_unchecked_bg);
        cell.setTextColor(context.getResources().getColor(checked ? R.color.pub_color_FF8A00 : R.color.pub_color_333333));
        return cell;
    }
}
