/*
 * Adapter for the grid of instalment terms. Each cell shows one PayModeInstalmentInfo's number of
 * instalments and highlights the selected term. A tap records the position, redraws all cells and
 * passes the item to the listener. notifyData replaces the list and clears the selection.
 */
package com.mivaro.mobile.hnbc.transaction.pscshoppingcart.cart3.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.hnbc.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.PayModeInstalmentInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The instalment terms as grid cells; a tapped cell is marked and handed to the listener.
 */
public class PSCInstalmentInfoAdapter extends BaseAdapter {
    /**
     * Used to build cells and format the term text.
     */
    private final Context context;
    private final InstalmentSelectListener listener;
    private List<PayModeInstalmentInfo> infos = new ArrayList<>();
    /**
     * -1 means no term is selected, so no cell is highlighted.
     */
    private int selected = -1;

    public PSCInstalmentInfoAdapter(Context context, InstalmentSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Shows the terms; a null list shows none. No term stays picked.
     */
    public void notifyData(List<PayModeInstalmentInfo> infos) {
        // A null list becomes empty, so getCount never sees null. The list passed in is kept as
        // given, not copied.
        this.infos = infos == null ? new ArrayList<PayModeInstalmentInfo>() : infos;
        // Cleared because an old position could point at a different term in the new list.
        selected = -1;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return infos.size();
    }

    @Override
    public PayModeInstalmentInfo getItem(int position) {
        return infos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused, and every property is set again below so nothing carries over
        // from its previous position.
        TextView cell = convertView == null ? new TextView(context) : (TextView) convertView;
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(0, 24, 0, 24);
        cell.setText(context.getString(R.string.cart3_instalment_term, getItem(position).getInstalments()));
        // Only the selected position gets the highlight color; every other cell gets the normal
        // term background.
        cell.setBackgroundResource(position == selected ? R.color.pub_color_FF3300 : R.color.cart3_term_bg);
        // A new listener replaces the recycled cell's old one, so each tap always reports this
        // cell's position.
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Redrawing every cell moves the highlight from the old term to this one before
                // the listener is told.
                selected = position;
                notifyDataSetChanged();
                listener.bindInstalmentInfo(getItem(position));
            }
        });
        return cell;
    }

    public interface InstalmentSelectListener {
        void bindInstalmentInfo(PayModeInstalmentInfo instalInfo);
    }
}
