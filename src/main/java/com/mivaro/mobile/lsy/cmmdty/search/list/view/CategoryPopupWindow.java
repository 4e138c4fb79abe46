/*
 * Full-width popup listing the facade's category names as radio buttons inside a flow layout, with
 * the entry at selectedIndex shown as checked. The constructor inflates the content and fills it
 * before installing it as the popup's content, then sets focus, outside touch and a translucent
 * background. Tapping an item reports that item's index in the facade to the listener and closes
 * the popup. On Android N and later, showAsDropDown stretches the popup down to the bottom of the
 * screen.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.mivaro.mobile.lsy.cmmdty.search.R;
import com.mivaro.mobile.lsy.cmmdty.search.list.config.provider.ListConfigProvider;
import com.mivaro.mobile.lsy.cmmdty.search.list.customview.FlowLayout;
import com.mivaro.mobile.lsy.cmmdty.search.list.customview.OnCategorySelectedListener;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.CategoryListFacade;

public class CategoryPopupWindow extends PopupWindow {
    /**
     * Optional; if it is never set, taps still dismiss the popup but report nothing.
     */
    private OnCategorySelectedListener listener;

    public void setOnCategorySelectedListener(OnCategorySelectedListener listener) {
        this.listener = listener;
    }

    private Context context;
    private LayoutInflater inflater;
    private View contentView;
    private CategoryListFacade categoryList;
    /**
     * An index into the facade's categories. If it matches no shown item, nothing starts checked.
     */
    private int selectedIndex;
    private FlowLayout flowLayout;

    public CategoryPopupWindow(Context context, LayoutInflater inflater, CategoryListFacade categoryList, int selectedIndex) {
        // Inflated before the other fields are assigned, because populateCategories needs both the
        // view and the inflater.
        this.contentView = inflater.inflate(R.layout.lsy_search_pop_cate_list, null);
        this.context = context;
        this.inflater = inflater;
        this.categoryList = categoryList;
        this.selectedIndex = selectedIndex;

        populateCategories();

        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(ContextCompat.getColor(context, R.color.pub_color_transparent_80));
        this.setBackgroundDrawable(dw);
    }

    private void populateCategories() {
        // The tab background is read from a new config provider on every populate and is shared by
        // all items.
        int tabBackground = new ListConfigProvider().getConfig().getCateTabBackground();
        flowLayout = contentView.findViewById(R.id.fl_cate_grid);
        // Clears any earlier items, so calling populate again does not add duplicates.
        flowLayout.removeAllViews();
        for (int i = 0; i < categoryList.catSize(); i++) {
            RadioButton dropdownItem = (RadioButton) this.inflater.inflate(R.layout.lsy_search_view_tab_cate, null);
            dropdownItem.setBackgroundResource(tabBackground);

            String item = categoryList.getCategoryName(i);
            // Categories with empty names are skipped entirely. Child positions in the flow layout
            // can then differ from facade indexes, which is why each click reports its captured
            // index i.
            if (!TextUtils.isEmpty(item)) {
                dropdownItem.setText(item);
                if (selectedIndex == i) {
                    dropdownItem.setChecked(true);
                } else {
                    dropdownItem.setChecked(false);
                }

                // A final copy of the loop index for the click listener; for example, with the
                // second category skipped, the third item still reports 2.
                final int index = i;
                dropdownItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onCategorySelected(index);
                        }
                        // The popup is dismissed after the listener is told, whether or not a
                        // listener exists.
                        dismiss();
                    }
                });

                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT,
                        RadioGroup.LayoutParams.WRAP_CONTENT);

                int marginH = context.getResources().getDimensionPixelSize(R.dimen.public_space_28px);
                int paddingV = context.getResources().getDimensionPixelSize(R.dimen.public_space_7px);

                int marginB = context.getResources().getDimensionPixelSize(R.dimen.public_space_23px);
                // Margins are set only on the left and bottom, using the same horizontal value
                // that the item's side padding uses.
                params.setMargins(marginH, 0, 0, marginB);
                dropdownItem.setPadding(marginH, paddingV, marginH, paddingV);
                flowLayout.addView(dropdownItem, params);
            }
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        // For example, with a 1920px screen and the anchor ending at 600px, the popup height
        // becomes 1320. Before N, it keeps WRAP_CONTENT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Fill the space below the anchor down to the bottom of the screen
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            setHeight(anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom);
        }
        super.showAsDropDown(anchor);
    }
}
