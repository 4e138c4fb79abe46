/*
 * The constructor starts the request: it posts store/list with the mainUser flag, and the reply
 * comes back to onStoresLoaded. That method fills the store list, tells the activity if it
 * listens, and posts the first store as the initial choice. The same list then feeds the drop-down
 * built by showShopPopWindowNew2, whose picks are posted with init false. The loading view, the
 * toast and the listener callback all go through the activity passed in.
 */
package com.mivaro.mobile.hnbc.common.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.hnbc.R;
import com.mivaro.mobile.hnbc.SuningActivity;
import com.mivaro.mobile.hnbc.SuningApplication;
import com.mivaro.mobile.hnbc.common.event.PSCStoreEvent;
import com.mivaro.mobile.hnbc.common.task.BeanTask;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the user's stores and lets the user switch between them. The store goes out on the bus as
 * a PSCStoreEvent: init true for the first store once loaded, false for a picked one.
 */
public class PSCGetStoreUtil {
    /**
     * The id given to every PSCStoreEvent posted from here, so subscribers can compare getId
     * against it.
     */
    public static final String EVENT_STORE_ID = "event_store_id";

    /**
     * Implemented by a page that wants the loaded store list.
     */
    public interface OnStoreListListener {
        void onStoreListLoaded(ArrayList<StoreInfo> storeInfos);
    }

    private final SuningActivity activity;
    /**
     * Filled only when a load succeeds. It stays empty before that and after a failure, which
     * makes the popup do nothing.
     */
    private final ArrayList<StoreInfo> stores = new ArrayList<>();

    /**
     * @param showLoading shows the loading view while the stores load
     * @param mainUser    a main-store user gets all stores of the company, others their own
     */
    public PSCGetStoreUtil(SuningActivity activity, boolean showLoading, boolean mainUser) {
        this.activity = activity;
        if (showLoading) {
            activity.showLoadingView();
        }
        // Uses task id 0 with code checking on, so a reply whose code is not the success code
        // counts as a failure below.
        new BeanTask(0, "store/list", StoreListResp.class, true).param("mainUser", String.valueOf(mainUser))
                .execute(new SuningNetTask.OnResultListener() {
                    @Override
                    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                        onStoresLoaded(result);
                    }
                });
    }

    private void onStoresLoaded(SuningNetResult result) {
        // Runs on success and failure alike, so the loading view is hidden even when it was never
        // shown.
        activity.hideLoadingView();
        // A failed result and an empty list are handled the same way: a toast and no event.
        List<StoreInfo> loaded = result.isSuccess() ? ((StoreListResp) result.getData()).getData() : null;
        if (GeneralUtils.isNullOrZeroSize(loaded)) {
            activity.displayToast(R.string.store_list_fail);
            return;
        }
        // The listener receives this same list object, so later changes made here show through to
        // it.
        stores.addAll(loaded);
        if (activity instanceof OnStoreListListener) {
            ((OnStoreListListener) activity).onStoreListLoaded(stores);
        }
        // The first store of the reply becomes the initial choice.
        SuningApplication.getInstance().postEvent(new PSCStoreEvent(EVENT_STORE_ID, stores.get(0), true));
    }

    /**
     * Drops the store list below the anchor, with the arrow turned up while it is open.
     */
    public void showShopPopWindowNew2(View anchor, final ImageView arrow) {
        // There is nothing to show until the stores have loaded.
        if (stores.isEmpty()) {
            return;
        }
        List<String> names = new ArrayList<>();
        for (StoreInfo store : stores) {
            names.add(store.getStoreName());
        }
        ListView list = new ListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names));
        // Focusable is true, so a touch outside or the back key closes the popup, which fires the
        // dismiss listener below.
        final PopupWindow popup = new PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popup.dismiss();
                // The position maps straight into stores, because the names were built from it in
                // the same order.
                SuningApplication.getInstance().postEvent(new PSCStoreEvent(EVENT_STORE_ID, stores.get(position), false));
            }
        });
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                arrow.setRotation(0);
            }
        });
        // The arrow is rotated before showing. Every way the popup closes goes through the dismiss
        // listener, which turns the arrow back to 0.
        arrow.setRotation(180);
        popup.showAsDropDown(anchor);
    }

    /**
     * Reply of the store list query.
     */
    static class StoreListResp extends BaseRespBean {
        /**
         * Filled by Gson from the reply's data field.
         */
        private List<StoreInfo> data;

        List<StoreInfo> getData() {
            return data;
        }
    }
}
