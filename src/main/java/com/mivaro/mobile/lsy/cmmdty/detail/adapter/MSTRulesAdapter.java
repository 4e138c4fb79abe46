/*
 * Shows a list of tag rules, one row per TagInfo.TagItem, with each row pairing an icon text with
 * the tag name and its content. getView reuses rows through a holder kept in the view's tag. It
 * rebinds all three text views on every call, so a recycled row never keeps old text.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.lsy.base.util.CommonUtils;
import com.mivaro.mobile.lsy.cmmdty.detail.R;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.TagInfo;

import java.util.List;

public class MSTRulesAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * getCount and getView expect this list to be non-null. Only getItem returns null, for a null
     * list or a position past the end.
     */
    List<TagInfo.TagItem> mSellPointTagsBeanList;

    public MSTRulesAdapter(Context context, List<TagInfo.TagItem> sellPointTagsBeanList) {
        this.mContext = context;
        this.mSellPointTagsBeanList = sellPointTagsBeanList;
    }

    @Override
    public int getCount() {
        return mSellPointTagsBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        if (mSellPointTagsBeanList != null && mSellPointTagsBeanList.size() > position) {
            return mSellPointTagsBeanList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RulesViewHolder rulesViewHolder = null;
        // A new row is inflated and its views are cached in the holder; a recycled row takes the
        // holder back from its tag.
        if (convertView == null) {
            rulesViewHolder = new RulesViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.cydl_item_rule_layout, parent, false);
            rulesViewHolder.iconView = convertView.findViewById(R.id.tv_rule_icon);
            rulesViewHolder.nameView = convertView.findViewById(R.id.tv_rule_name);
            rulesViewHolder.detailView = convertView.findViewById(R.id.tv_rule_detail);
            convertView.setTag(rulesViewHolder);
        } else {
            rulesViewHolder = (RulesViewHolder) convertView.getTag();
        }


        // Each position is read straight from the list, so positions must lie within getCount.
        TagInfo.TagItem tagInfo = mSellPointTagsBeanList.get(position);

        // When the tag name is empty, the three views are cleared, as on a new row.
        if (CommonUtils.isNotEmpty(tagInfo.getTagName())) {
            // The icon shows only the first character of the name; for example, the name Refund
            // gives R. The non-empty check above keeps substring(0, 1) in range.
            rulesViewHolder.iconView.setText(tagInfo.getTagName().substring(0, 1));
            rulesViewHolder.nameView.setText(tagInfo.getTagName());
            rulesViewHolder.detailView.setText(tagInfo.getTagContent());
        } else {
            rulesViewHolder.iconView.setText(null);
            rulesViewHolder.nameView.setText(null);
            rulesViewHolder.detailView.setText(null);
        }

        return convertView;
    }

    private class RulesViewHolder {
        TextView iconView;
        TextView nameView;
        TextView detailView;
    }
}
