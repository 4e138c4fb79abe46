/*
 * Inflates its own layout and builds, for each label, a title and a row of check boxes. Changes to
 * those boxes are written straight into the label objects it was given. Confirming passes those
 * same objects, with the two price texts, to the listener, so the picks travel through shared
 * objects rather than a copy. showFilter also fills the price boxes from the request, while
 * updateLabels only redraws the labels.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.lsy.cmmdty.search.R;
import com.mivaro.mobile.lsy.cmmdty.search.list.customview.FlowLayout;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.LabelListResp;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCSearchRequest;

import java.util.ArrayList;

/**
 * Filter drawer of the search result page: the labels with their attributes to pick, and a price
 * range. Confirming hands both to the OnFilterListener.
 */
public class FilterLayout extends LinearLayout {

    private final LinearLayout labelsLayout;
    private final EditText lowPriceEdit;
    private final EditText highPriceEdit;
    /**
     * Starts empty, so confirming before any labels are shown hands over an empty list, not null.
     */
    private ArrayList<LabelListResp.LabelResultVo> labels = new ArrayList<>();
    private OnFilterListener listener;

    public FilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.lsy_search_layout_filter, this);
        labelsLayout = findViewById(R.id.ll_filter_labels);
        lowPriceEdit = findViewById(R.id.et_low_price);
        highPriceEdit = findViewById(R.id.et_high_price);
        findViewById(R.id.tv_filter_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Prices go exactly as typed, possibly empty, in low then high order; nothing
                    // here checks that they are numbers or that low is below high.
                    listener.onFilter(labels, new String[]{lowPriceEdit.getText().toString(),
                            highPriceEdit.getText().toString()});
                }
            }
        });
    }

    public void setOnFilterListener(OnFilterListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the labels and the request's price range.
     */
    public void showFilter(boolean isCategorySearch, String keyword, ArrayList<LabelListResp.LabelResultVo> labels,
                           PSCSearchRequest request) {
        // getLowPrice may be null, and TextView shows a null text as empty.
        lowPriceEdit.setText(request.getLowPrice());
        highPriceEdit.setText(request.getHighPrice());
        updateLabels(labels);
    }

    /**
     * One title per label and one check box per attribute; a check box picks its attribute.
     */
    public void updateLabels(ArrayList<LabelListResp.LabelResultVo> labels) {
        // Keeps the list itself, so the check boxes below and the confirm click work on the same
        // attribute objects the caller holds.
        this.labels = labels;
        // Removes the previous labels' views first, so a second call replaces the rows rather than
        // adding to them.
        labelsLayout.removeAllViews();
        for (LabelListResp.LabelResultVo label : labels) {
            TextView title = new TextView(getContext());
            title.setText(label.getLabelName());
            labelsLayout.addView(title);
            FlowLayout attrsLayout = new FlowLayout(getContext(), null);
            // Every label handed in must carry a non-null attribute list here.
            for (final LabelListResp.LabelResultVo.LabelAttrResultVo attr : label.getAttrList()) {
                CheckBox box = new CheckBox(getContext());
                box.setText(attr.getAttrName());
                // Set before the listener is attached, so showing the stored state does not write
                // back into attr.
                box.setChecked(attr.isSelected());
                box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Writes into the shared attribute object; these are the selected flags
                        // that LabelListHelper.fromLabels reads.
                        attr.setSelected(isChecked);
                    }
                });
                attrsLayout.addView(box);
            }
            labelsLayout.addView(attrsLayout);
        }
    }

    public interface OnFilterListener {
        void onFilter(ArrayList<LabelListResp.LabelResultVo> labelParams, String[] prices);
    }
}
