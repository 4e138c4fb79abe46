/*
 * Collected-stores page. The presenter loads stores and calls showStore, which points the adapter
 * at the presenter's list and shows the load-more button only while hasMore is true. One click
 * listener serves both the load-more button and every un-collect link; each link carries its
 * store's code as its tag.
 */
package com.mivaro.mobile.hnbc.myinfo.collection.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.hnbc.R;
import com.mivaro.mobile.hnbc.SuningActivity;
import com.mivaro.mobile.hnbc.myinfo.collection.bean.CollectionStoreBean;
import com.mivaro.mobile.hnbc.myinfo.collection.presenter.CollectionPresenter;
import com.mivaro.mobile.hnbc.myinfo.collection.view.CollectionView;

import java.util.ArrayList;
import java.util.List;

/**
 * The collected stores: a list with a "load more" button while pages are full, and an
 * un-collect link on each store.
 */
public class CollectionStoreActivity extends SuningActivity implements CollectionView, View.OnClickListener {
    /**
     * Empty until the first showStore, then the presenter's own list.
     */
    private List<CollectionStoreBean.DataBean.StoreBean> stores = new ArrayList<>();
    private StoreAdapter adapter;
    private View loadMoreButton;

    @Override
    public CollectionPresenter createPresenter() {
        return new CollectionPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_store, true);
        setHeaderTitle(R.string.myinfo_collection);
        setHeaderBackVisible(true);
        adapter = new StoreAdapter();
        ((ListView) findViewById(R.id.lv_collection_store)).setAdapter(adapter);
        loadMoreButton = findViewById(R.id.btn_load_more);
        loadMoreButton.setOnClickListener(this);
        ((CollectionPresenter) presenter).loadStores();
    }

    @Override
    public void onClick(View v) {
        // Every other click comes from an un-collect link, whose tag is the store's code.
        if (v.getId() == R.id.btn_load_more) {
            ((CollectionPresenter) presenter).loadStores();
        } else {
            ((CollectionPresenter) presenter).cancelStore((String) v.getTag());
        }
    }

    @Override
    public void showStore(CollectionStoreBean.DataBean data) {
        // Takes the presenter's list object and does not copy it, so removals and additions there
        // show up on the next notify.
        stores = data.getList();
        adapter.notifyDataSetChanged();
        // Shows the button only while the last page loaded was full.
        loadMoreButton.setVisibility(((CollectionPresenter) presenter).hasMore() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoading(boolean loading) {
        if (loading) {
            showLoadingView();
        } else {
            hideLoadingView();
        }
    }

    @Override
    public void onSystemError() {
        // The presenter calls this only when an un-collect request fails.
        displayToast(R.string.collection_cancel_fail);
    }

    private class StoreAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return stores.size();
        }

        @Override
        public Object getItem(int position) {
            return stores.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView when there is one, so each view is re-bound below.
            View view = convertView != null ? convertView
                    : getLayoutInflater().inflate(R.layout.item_collection_store, parent, false);
            CollectionStoreBean.DataBean.StoreBean store = stores.get(position);
            ((TextView) view.findViewById(R.id.tv_store_name)).setText(store.getDistributorName());
            View cancel = view.findViewById(R.id.tv_cancel_collection);
            // The tag is set again on every bind, because a reused view still holds the code of
            // the store it showed before.
            cancel.setTag(store.getDistributorCode());
            cancel.setOnClickListener(CollectionStoreActivity.this);
            return view;
        }
    }
}
