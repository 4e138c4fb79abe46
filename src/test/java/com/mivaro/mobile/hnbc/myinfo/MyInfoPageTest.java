/*
 * Exercises the my-info tab of the home page and the screens its rows open, against stubbed server
 * replies. homeShowsRowsAndOpensTheirScreens and the version and collection tests work through the
 * real activities, using row, text and open from MyInfoTest. presenterRowsAndCountRedraw drives
 * MyInfoPresenter directly with a recording view, to pin down row layout and when counts are
 * redrawn. Saved counts live in SuningSP under keys such as toPayNumber and forReceiveNumber,
 * which the page and the presenter both read and write.
 */
package com.mivaro.mobile.hnbc.myinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.hnbc.R;
import com.mivaro.mobile.hnbc.base.home.ui.HomeActivity;
import com.mivaro.mobile.hnbc.myinfo.collection.bean.CollectionStoreBean;
import com.mivaro.mobile.hnbc.myinfo.collection.presenter.CollectionPresenter;
import com.mivaro.mobile.hnbc.myinfo.collection.ui.CollectionStoreActivity;
import com.mivaro.mobile.hnbc.myinfo.homepage.MyInfoPresenter;
import com.mivaro.mobile.hnbc.myinfo.homepage.bean.AccountHeaderBean;
import com.mivaro.mobile.hnbc.myinfo.homepage.bean.GridSettingItem;
import com.mivaro.mobile.hnbc.myinfo.homepage.bean.MyInfoItem;
import com.mivaro.mobile.hnbc.myinfo.homepage.view.MyInfoView;
import com.mivaro.mobile.hnbc.myinfo.setting.ui.PersonalInfoActivity;
import com.mivaro.mobile.hnbc.myinfo.setting.ui.SettingActivity;
import com.mivaro.mobile.hnbc.myinfo.setting.ui.VersionInfoActivity;
import com.mivaro.mobile.lsy.base.service.user.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyInfoPageTest extends MyInfoTest {

    // The home page shows the rows with saved and fetched counts, and each row opens its screen.
    @Test
    public void homeShowsRowsAndOpensTheirScreens() throws Exception {
        // The login is saved before home is built, so the header row shows "alice".
        UserPrefs.saveLogin("alice");
        // The saved and fetched to-pay counts are both "3", so row 4 shows 3 either way. The
        // for-receive count 5 comes only from the reply, so waiting for row 5 to show it means the
        // reply has been applied.
        SuningSP.getInstance().putPreferencesVal("toPayNumber", "3");
        serve("order/count", "{\"code\":\"000000\",\"data\":{\"toPayCount\":\"3\",\"forReceiveCount\":\"5\"}}");
        HomeActivity home = home();
        await(() -> "5".equals(text(row(home, 5), R.id.tv_my_info_count)));
        // A fetched count is also saved under its preference key.
        assertEquals("5", SuningSP.getInstance().getPreferencesVal("forReceiveNumber", null));
        assertEquals("3", text(row(home, 4), R.id.tv_my_info_count));
        assertEquals("alice", text(row(home, 0), R.id.tv_my_info_name));
        String[] titles = {"我的订单", "申请中", "待付款", "待收货", "已完成", "收货地址", "基本信息", "企业信息", "关于我们"};
        // Adapter positions of the titled rows. The positions between them, 2, 7, 9, 11 and 13,
        // hold rows of id 0 in the presenter's list checked below.
        int[] positions = {1, 3, 4, 5, 6, 8, 10, 12, 14};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], text(row(home, positions[i]), R.id.tv_my_info_title));
        }
        row(home, 4).performClick();
        Intent orders = shadowOf(home).getNextStartedActivity();
        // The to-pay row starts the orders screen with the not-pay tab string as fromFlag and a
        // source_from extra.
        assertEquals(home.getString(R.string.mining_sales_tab_not_pay), orders.getStringExtra("fromFlag"));
        assertEquals("我的", orders.getStringExtra("source_from"));
        open(home, row(home, 10), PersonalInfoActivity.class);
        open(home, row(home, 14), VersionInfoActivity.class);
        // The header row at position 0 opens settings.
        open(home, row(home, 0), SettingActivity.class);
    }

    // Rules of MyInfoPresenter: row order, ids and types; a count is saved and redrawn only when it changes.
    @Test
    public void presenterRowsAndCountRedraw() {
        List<MyInfoItem> shown = new ArrayList<>();
        List<Integer> redrawn = new ArrayList<>();
        // The view only records what the presenter pushes: the full list from updateItems and each
        // index passed to notifyItemChanged.
        MyInfoPresenter presenter = new MyInfoPresenter(new MyInfoView() {
            @Override
            public void updateItems(List<MyInfoItem> items) {
                shown.addAll(items);
            }

            @Override
            public void notifyItemChanged(int index) {
                redrawn.add(index);
            }
        }, RuntimeEnvironment.getApplication());
        // buildItems pushes all 15 rows in one updateItems call; index 4 is the to-pay row.
        presenter.buildItems();
        List<Integer> ids = new ArrayList<>();
        List<Integer> types = new ArrayList<>();
        for (MyInfoItem item : shown) {
            ids.add(item.getId());
            types.add(item.getType());
        }
        assertEquals(Arrays.asList(0, 1001, 0, 1038, 1002, 1003, 1004, 0, 1034, 0, 1035, 0, 1036, 0, 1037), ids);
        assertEquals(Arrays.asList(1, 2, 8, 5, 5, 5, 5, 7, 2, 6, 2, 6, 2, 6, 2), types);
        // An empty value records no redraw. The first "4" is saved and redraws index 4, while the
        // repeated "4" changes nothing, so no second redraw appears.
        presenter.updateToPayCount("");
        presenter.updateToPayCount("4");
        presenter.updateToPayCount("4");
        // The for-return count redraws nothing and leaves forReturnNumber unset, as the two checks
        // below show.
        presenter.updateForReturnCount("2");
        assertEquals(Arrays.asList(4), redrawn);
        // The change is made on the pushed row object itself, which is why the recorded list sees
        // the new count.
        assertEquals("4", ((GridSettingItem) shown.get(4)).getCount());
        assertEquals("4", SuningSP.getInstance().getPreferencesVal("toPayNumber", null));
        assertNull(SuningSP.getInstance().getPreferencesVal("forReturnNumber", null));
        // A new header redraws index 0, appending it after the earlier 4.
        presenter.updateAccountHeader(new AccountHeaderBean("bob"));
        assertEquals(Arrays.asList(4, 0), redrawn);
    }

    // Version info shows the version, checks for upgrades on open and on tap, and offers the hotline.
    @Test
    public void versionInfoChecksUpgrade() throws Exception {
        // With versionCode 1 the check reports the app is up to date; the later reply of 2 counts
        // as a newer version and shows tv_has_new.
        serve("upgrade/check", "{\"code\":\"000000\",\"data\":{\"versionCode\":1}}");
        HomeActivity home = home();
        // Opening the screen triggers the first check by itself, without a tap.
        VersionInfoActivity version = open(home, row(home, 14), VersionInfoActivity.class);
        assertEquals("V1.0", text(version.getWindow().getDecorView(), R.id.tv_version));
        await(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        View hasNew = version.findViewById(R.id.tv_has_new);
        assertEquals(View.GONE, hasNew.getVisibility());
        serve("upgrade/check", "{\"code\":\"000000\",\"data\":{\"versionCode\":2}}");
        version.findViewById(R.id.rl_check_update).performClick();
        await(() -> hasNew.getVisibility() == View.VISIBLE);
        // Tapping the hotline asks in a dialog first. Confirming, then idling the looper, lets the
        // posted click run and start a dial intent with the configured number.
        version.findViewById(R.id.tv_tel).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(version).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + version.getString(R.string.tel_number), dial.getDataString());
    }

    // The header's link lists the collected stores page by page; only the code "000000" removes an un-collected store.
    @Test
    public void collectedStoresPageAndCancel() throws Exception {
        StringBuilder page = new StringBuilder();
        // Builds exactly PAGE_SIZE stores coded s0 upward. The wait for 10 rows relies on
        // PAGE_SIZE being 10, and a full page keeps the load-more button visible.
        for (int i = 0; i < CollectionPresenter.PAGE_SIZE; i++) {
            page.append(i == 0 ? "" : ",").append("{\"distributorCode\":\"s").append(i).append("\",\"distributorName\":\"S").append(i).append("\"}");
        }
        serve("collection/distributor/getList.tk", "{\"data\":{\"list\":[" + page + "]}}");
        HomeActivity home = home();
        // The collection link inside the header row, not the row itself, opens the store list.
        CollectionStoreActivity stores = open(home, row(home, 0).findViewById(R.id.tv_my_collection), CollectionStoreActivity.class);
        ListView list = stores.findViewById(R.id.lv_collection_store);
        await(() -> list.getAdapter().getCount() == 10);
        View more = stores.findViewById(R.id.btn_load_more);
        assertEquals(View.VISIBLE, more.getVisibility());
        // The second page holds one store, fewer than a full page, so load more hides and the
        // request carries pageNum 2.
        serve("collection/distributor/getList.tk", "{\"data\":{\"list\":[{\"distributorCode\":\"t1\",\"distributorName\":\"T1\"}]}}");
        more.performClick();
        await(() -> list.getAdapter().getCount() == 11);
        assertEquals(View.GONE, more.getVisibility());
        assertEquals("2", last("collection/distributor/getList.tk").param("pageNum"));
        // A code other than "000000" shows the failure toast and leaves all 11 stores listed.
        serve("collection/distributor/cancel.tk", "{\"code\":\"100\"}");
        // getView builds a fresh row for position 0, so its cancel button can be clicked without
        // laying out the ListView.
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_cancel_collection).performClick();
        await(() -> "取消收藏失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(11, list.getAdapter().getCount());
        serve("collection/distributor/cancel.tk", "{\"code\":\"000000\"}");
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_cancel_collection).performClick();
        await(() -> list.getAdapter().getCount() == 10);
        // The cancel sends the first store's code, and removing it makes s1 the new first item.
        assertEquals("s0", last("collection/distributor/cancel.tk").param("distributorCode"));
        assertEquals("s1", ((CollectionStoreBean.DataBean.StoreBean) list.getAdapter().getItem(0)).getDistributorCode());
    }
}
