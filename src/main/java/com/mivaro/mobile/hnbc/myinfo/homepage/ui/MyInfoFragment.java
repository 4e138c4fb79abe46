/*
 * Hosts the my-info list. MyInfoPresenter builds the rows and pushes them back through updateItems
 * and notifyItemChanged, while the fragment passes in data it fetches itself. onCreateView must
 * run before onResume, because onResume uses the presenter it creates. Each resume refreshes the
 * header from the user module and starts a fresh OrderCountTask, whose reply updates two counts in
 * the presenter. Taps arrive through the views' tags and open the matching screen.
 */
package com.mivaro.mobile.hnbc.myinfo.homepage.ui;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.hnbc.HomeNavigator;
import com.mivaro.mobile.hnbc.R;
import com.mivaro.mobile.hnbc.myinfo.collection.ui.CollectionStoreActivity;
import com.mivaro.mobile.hnbc.myinfo.homepage.MyInfoPresenter;
import com.mivaro.mobile.hnbc.myinfo.homepage.adapter.MyInfoAdapter;
import com.mivaro.mobile.hnbc.myinfo.homepage.bean.AccountHeaderBean;
import com.mivaro.mobile.hnbc.myinfo.homepage.bean.MyInfoItem;
import com.mivaro.mobile.hnbc.myinfo.homepage.bean.TitleInfoItem;
import com.mivaro.mobile.hnbc.myinfo.homepage.task.OrderCountTask;
import com.mivaro.mobile.hnbc.myinfo.homepage.view.MyInfoView;
import com.mivaro.mobile.hnbc.myinfo.setting.ui.PersonalInfoActivity;
import com.mivaro.mobile.hnbc.myinfo.setting.ui.SettingActivity;
import com.mivaro.mobile.hnbc.myinfo.setting.ui.VersionInfoActivity;
import com.mivaro.mobile.lsy.base.config.LsyAppConfig;

import org.json.JSONObject;

import java.util.List;

/**
 * The my-info page, content of the home page: the rows of MyInfoPresenter in a four-column grid
 * (grid cells take one column, other rows the whole width). On each resume it shows the
 * logged-in user and asks for the order counts.
 */
public class MyInfoFragment extends Fragment implements MyInfoView, View.OnClickListener, SuningNetTask.OnResultListener {
    /**
     * Passed to every order-list navigation as the source of the visit.
     */
    private static final String SOURCE_FROM = "我的";

    private MyInfoPresenter presenter;
    private MyInfoAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root view is the RecyclerView itself, so the cast holds only while
        // fragment_my_info stays a bare list.
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_my_info, container, false);
        adapter = new MyInfoAdapter(this);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        // Looks up the row's type through the adapter for each position. With four columns, four
        // consecutive TYPE_GRID cells fill one line, and a fifth wraps to the next line.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getItemViewType(position) == MyInfoItem.TYPE_GRID ? 1 : 4;
            }
        });
        list.setLayoutManager(manager);
        list.setAdapter(adapter);
        // The adapter is created above first, because the presenter gets this fragment as its
        // view, and any updateItems call it makes writes into that adapter.
        presenter = new MyInfoPresenter(this, getActivity());
        presenter.buildItems();
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on every resume, so an account changed elsewhere shows up once the user returns
        // to this page.
        presenter.updateAccountHeader(new AccountHeaderBean(LsyAppConfig.getInstance().getUserModule().getUserInfo().getAccount()));
        OrderCountTask task = new OrderCountTask();
        task.setOnResultListener(this);
        task.execute();
    }

    @Override
    public void updateItems(List<MyInfoItem> items) {
        adapter.setItems(items);
    }

    @Override
    public void notifyItemChanged(int index) {
        adapter.notifyItemChanged(index);
    }

    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
        // On failure the counts keep whatever values they already had.
        if (result.isSuccess()) {
            // Non-null here because OrderCountTask reports success only with a data object.
            // optString yields "" for a missing key, so a missing count becomes an empty string,
            // not null.
            JSONObject data = (JSONObject) result.getData();
            presenter.updateToPayCount(data.optString("toPayCount"));
            presenter.updateForReceiveCount(data.optString("forReceiveCount"));
        }
    }

    /**
     * Opens the screen a row names: the order list on the row's tab, personal info, version info,
     * settings from the header, the collected stores from the header's link.
     */
    @Override
    public void onClick(View v) {
        // The collection link is checked by view id before the tag is read.
        if (v.getId() == R.id.tv_my_collection) {
            startActivity(new Intent(getActivity(), CollectionStoreActivity.class));
            return;
        }
        // Every other clickable view is expected to carry its MyInfoItem as its tag.
        MyInfoItem item = (MyInfoItem) v.getTag();
        HomeNavigator navigator = new HomeNavigator(getActivity());
        // Checked before the id switch, so the header row opens settings whatever its id is.
        if (item instanceof TitleInfoItem) {
            startActivity(new Intent(getActivity(), SettingActivity.class));
            return;
        }
        // Ids 1001 to 1004 and 1038 open the order list on different tabs, 1035 opens personal
        // info and 1037 opens version info. Any other id does nothing.
        switch (item.getId()) {
            case 1001:
                navigator.gotoOrderList(getString(R.string.mining_sales_tab_all_order), SOURCE_FROM);
                break;
            case 1038:
                navigator.gotoOrderList(getString(R.string.order_apply_for), SOURCE_FROM);
                break;
            case 1002:
                navigator.gotoOrderList(getString(R.string.mining_sales_tab_not_pay), SOURCE_FROM);
                break;
            case 1003:
                navigator.gotoOrderList(getString(R.string.mining_sales_tab_not_send), SOURCE_FROM);
                break;
            case 1004:
                navigator.gotoOrderList(getString(R.string.mining_sales_tab_not_recive), SOURCE_FROM);
                break;
            case 1035:
                startActivity(new Intent(getActivity(), PersonalInfoActivity.class));
                break;
            case 1037:
                startActivity(new Intent(getActivity(), VersionInfoActivity.class));
                break;
            default:
                break;
        }
    }
}
