package com.mivaro.mobile.hnbc.myinfo.homepage.view;

import com.mivaro.mobile.hnbc.myinfo.homepage.bean.MyInfoItem;

import java.util.List;

/**
 * The my-info page as MyInfoPresenter drives it.
 */
public interface MyInfoView {

    /**
     * Shows the rows in this order.
     */
    void updateItems(List<MyInfoItem> items);

    /**
     * Draws the row at index again.
     */
    void notifyItemChanged(int index);
}
