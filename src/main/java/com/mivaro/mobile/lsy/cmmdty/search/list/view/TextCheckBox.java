/*
 * Compound view pairing a text label with a check box whose check state drives the label colour.
 * The constructors read the label text, the check box background and its visibility from XML
 * attributes, after the child views are inflated. setSortIcon swaps the check box background at
 * runtime, which lets the same view serve as a sort toggle.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.lsy.cmmdty.search.R;
import com.mivaro.mobile.lsy.cmmdty.search.list.config.provider.ListConfigProvider;

public class TextCheckBox extends RelativeLayout {
    private TextView label;
    private CheckBox checkBox;

    public TextCheckBox(Context context) {
        this(context, null);
    }

    public TextCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initViews must come first, because the attribute handling below writes to the label and
     * check box it assigns.
     */
    public TextCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();

        TypedArray mTypedArray = getContext().obtainStyledAttributes(attrs, R.styleable.lsy_search_textCheckBox);
        String text = mTypedArray.getString(R.styleable.lsy_search_textCheckBox_lsy_search_text_name);
        label.setText(text);

        // Without the attribute, the check box falls back to the default discount selector
        // drawable.
        int cbSelector = mTypedArray.getResourceId(R.styleable.lsy_search_textCheckBox_lsy_search_checkbox_bg, R.drawable.lsy_search_discount_down_box_selector);
        checkBox.setBackgroundResource(cbSelector);

        // The check box stays hidden unless the attribute is true, but its checked state still
        // drives the label colour.
        boolean isShowCheckBox = mTypedArray.getBoolean(R.styleable.lsy_search_textCheckBox_lsy_search_isShowCheckBox, false);
        if (isShowCheckBox) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }
        // The typed array is recycled only after every attribute has been read.
        mTypedArray.recycle();
    }

    private void initViews() {
        inflate(getContext(), R.layout.lsy_search_text_checkbox_layout, this);
        label = findViewById(R.id.tabtxt);
        // The checked colour is read once, when the view is built, so a later config change does
        // not affect this view.
        final int textColor = new ListConfigProvider().getConfig().getCheckedTextColor(getContext());
        checkBox = findViewById(R.id.tab_check_box);
        // The label colour changes only when the check state changes. Until the first toggle it
        // keeps the layout's colour, and setCheckState with the current value does not repaint it.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    label.setTextColor(textColor);
                else
                    label.setTextColor(getContext().getResources().getColor(R.color.pub_color_666666));
            }
        });
    }

    public void setCheckState(boolean checked) {
        checkBox.setChecked(checked);
    }

    public boolean isCheckState() {
        return checkBox.isChecked();
    }

    /**
     * Replaces the background set from the XML attribute; the check state and the label colour are
     * untouched.
     */
    public void setSortIcon(int backgroundResource) {
        checkBox.setBackgroundResource(backgroundResource);
    }

}
