/*
 * Adapter for a grid of label attribute chips, each showing an attribute name and its selected
 * state. A tap flips the selected flag on the attribute object in the shared list, redraws the
 * grid and then reports that attribute to the listener, so the listener sees the new state.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.lsy.cmmdty.search.R;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.LabelListResp;

import java.util.List;

/**
 * Quick-filter chips; a tap toggles the chip's attribute and reports it.
 */
public class PSCShortcutLebelsGridAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    /**
     * Not copied: the selection flags set by taps live in these objects and are seen by anything
     * else that holds the list.
     */
    private final List<LabelListResp.LabelResultVo.LabelAttrResultVo> labelAttrs;
    private final OnLabelClickListener listener;

    public PSCShortcutLebelsGridAdapter(Context context, LayoutInflater inflater,
                                        List<LabelListResp.LabelResultVo.LabelAttrResultVo> labelAttrs,
                                        OnLabelClickListener listener) {
        this.inflater = inflater;
        this.labelAttrs = labelAttrs;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return labelAttrs.size();
    }

    @Override
    public Object getItem(int position) {
        return labelAttrs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled chip when one is given; the click listener is set again on every bind,
        // so a reused chip acts on its current attribute.
        TextView chip = (TextView) (convertView != null ? convertView
                : inflater.inflate(R.layout.lsy_search_item_shortcut_label, parent, false));
        final LabelListResp.LabelResultVo.LabelAttrResultVo attr = labelAttrs.get(position);
        chip.setText(attr.getAttrName());
        chip.setSelected(attr.isSelected());
        chip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped before the redraw and the callback so both see the new
                // state; listener must not be null.
                attr.setSelected(!attr.isSelected());
                notifyDataSetChanged();
                listener.onClick(attr);
            }
        });
        return chip;
    }

    public interface OnLabelClickListener {
        void onClick(LabelListResp.LabelResultVo.LabelAttrResultVo model);
    }
}
