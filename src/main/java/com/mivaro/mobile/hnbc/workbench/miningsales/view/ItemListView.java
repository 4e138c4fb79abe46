/*
 * Callbacks of the order list screen: the item list either arrives or fails, and the store
 * picker's store list comes through the inherited OnStoreListListener.
 */
package com.mivaro.mobile.hnbc.workbench.miningsales.view;

import com.mivaro.mobile.hnbc.common.utils.PSCGetStoreUtil;
import com.mivaro.mobile.lsy.base.mvp.view.BaseView;

import java.util.ArrayList;

/**
 * View of ItemListPresenter: the order list screen, which also takes the store list of its store
 * picker.
 */
public interface ItemListView extends BaseView, PSCGetStoreUtil.OnStoreListListener {

    /**
     * Raw ArrayList: the element type is not fixed by this interface.
     */
    void onItemListSuccess(ArrayList itemList);

    void onItemListFail();

    /**
     * Builds the order tabs again for the current store.
     */
    void reloadOrderTabs();
}
