/*
 * Presenter that pages through the collected stores and un-collects one. loadStores asks for page
 * pageNum + 1. onResult counts the page, sets hasMore and merges the page into the stores it
 * already holds. cancelStore removes a store from that same list after the server confirms. Every
 * change is shown by passing the whole accumulated DataBean to the view.
 */
package com.mivaro.mobile.hnbc.myinfo.collection.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.hnbc.common.mvp.presenter.BasePresenter;
import com.mivaro.mobile.hnbc.myinfo.collection.bean.CollectionStoreBean;
import com.mivaro.mobile.hnbc.myinfo.collection.distributor.CancelDistributorRequest;
import com.mivaro.mobile.hnbc.myinfo.collection.distributor.CollectionStoreListRequest;
import com.mivaro.mobile.hnbc.myinfo.collection.view.CollectionView;

import java.util.Iterator;

/**
 * Loads the collected stores page by page and un-collects one. The view always gets all stores
 * loaded so far, in one DataBean.
 */
public class CollectionPresenter extends BasePresenter<CollectionView> {
    public static final int PAGE_SIZE = 10;

    /**
     * The number of pages loaded so far. It grows only on a good page.
     */
    private int pageNum;
    /**
     * Stays true until a page comes back with fewer than PAGE_SIZE stores.
     */
    private boolean hasMore = true;
    /**
     * The first good page becomes this object, and later pages are appended to its list. The view
     * gets this same list each time.
     */
    private CollectionStoreBean.DataBean stores;

    /**
     * Loads the next page.
     */
    public void loadStores() {
        view.showLoading(true);
        // Pages are counted from 1, so the first request asks for page 1.
        CollectionStoreListRequest request = new CollectionStoreListRequest(pageNum + 1, PAGE_SIZE);
        request.setOnResultListener(this);
        request.execute();
    }

    /**
     * @return true while the last page loaded was full
     */
    public boolean hasMore() {
        return hasMore;
    }

    /**
     * Drops the store from the list once the back-end confirms; otherwise it stays and the view
     * hears onSystemError.
     */
    public void cancelStore(final String distributorCode) {
        CancelDistributorRequest request = new CancelDistributorRequest(distributorCode);
        request.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                // The view may have gone away while the request was on its way.
                if (view == null) {
                    return;
                }
                if (!result.isSuccess()) {
                    view.onSystemError();
                    return;
                }
                // Removes every entry with that code, including duplicates that came from
                // different pages.
                Iterator<CollectionStoreBean.DataBean.StoreBean> it = stores.getList().iterator();
                while (it.hasNext()) {
                    if (distributorCode.equals(it.next().getDistributorCode())) {
                        it.remove();
                    }
                }
                view.showStore(stores);
            }
        });
        request.execute();
    }

    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
        // Nothing to update once the view has gone.
        if (view == null) {
            return;
        }
        view.showLoading(false);
        // On failure or with no list, pageNum does not change, so the next loadStores asks for the
        // same page again.
        CollectionStoreBean.DataBean page = result.isSuccess() ? ((CollectionStoreBean) result.getData()).getData() : null;
        if (page == null || page.getList() == null) {
            return;
        }
        pageNum++;
        // A full page of 10 keeps hasMore true, and 7 turns it off. A last page of exactly 10
        // costs one more request, which comes back short or empty.
        hasMore = page.getList().size() >= PAGE_SIZE;
        if (stores == null) {
            stores = page;
        } else {
            // Appends in place, so the list the view already holds grows too.
            stores.getList().addAll(page.getList());
        }
        view.showStore(stores);
    }
}
