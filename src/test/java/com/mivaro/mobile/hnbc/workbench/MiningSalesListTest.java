/*
 * Drives the order list screen, opened the way the app's HomeNavigator opens it, against the stub
 * server, and checks the form fields of the order/list requests it sends. Agent users skip the
 * store list and send their own order type. Other users load stores first and filter by the chosen
 * store. Tabs, the filter drawer, store switching, load-more paging and the row buttons each
 * trigger a new request. The tests find it by its fields, because pages left open can send
 * requests too. The controller field is shared by open and close, so each test has one live list
 * screen that is destroyed at the end.
 */
package com.mivaro.mobile.hnbc.workbench;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.hnbc.AppTest;
import com.mivaro.mobile.hnbc.HomeNavigator;
import com.mivaro.mobile.hnbc.R;
import com.mivaro.mobile.hnbc.SuningActivity;
import com.mivaro.mobile.hnbc.SuningApplication;
import com.mivaro.mobile.hnbc.base.cart.ui.ShopCartActivity;
import com.mivaro.mobile.hnbc.workbench.miningsales.custom.wheelview.view.TimePickerView;
import com.mivaro.mobile.hnbc.workbench.miningsales.event.GetStoreEvent;
import com.mivaro.mobile.hnbc.workbench.miningsales.presenter.ItemListPresenter;
import com.mivaro.mobile.hnbc.workbench.miningsales.ui.MiningSalesListActivity;
import com.mivaro.mobile.hnbc.workbench.miningsales.util.DateFormatter;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCSearchParameter;
import com.mivaro.mobile.lsy.cmmdty.search.list.ui.PSCSearchListActivity;
import com.mivaro.mobile.paysdk.pay.CashierPay;
import com.mivaro.stub.server.StubServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MiningSalesListTest extends AppTest {
    /**
     * The first store, S1, is the default one, and its name becomes the title until another is
     * picked.
     */
    private static final String STORES = "{\"code\":\"000000\",\"data\":[{\"storeCode\":\"S1\",\"storeName\":\"一店\"},"
            + "{\"storeCode\":\"S2\",\"storeName\":\"二店\"}]}";
    /**
     * Held so that close can destroy the current screen and open can replace it.
     */
    private ActivityController<MiningSalesListActivity> controller;

    @After
    public void close() {
        // close is also called inside tests before reopening, so it tolerates a controller that is
        // already set.
        CashierPay.setPaidForTest(false);
        if (controller != null) {
            controller.destroy();
        }
    }

    private MiningSalesListActivity open(boolean agent, String tab, String source) throws Exception {
        // The agent flag is saved before launch. Agents never request store/list and get a fixed
        // title, while others wait for the store list.
        SuningApplication.getInstance().getPSCUserService().save(new JSONObject().put("agent", agent));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Launching through HomeNavigator from a plain host makes the extras exactly those the app
        // builds. A null tab or source is passed straight through.
        new HomeNavigator(host).gotoOrderList(tab, source);
        controller = Robolectric.buildActivity(MiningSalesListActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        return controller.get();
    }

    /**
     * Each page holds one row. totalPage decides whether load-more stays visible after that page.
     */
    private static String orders(int totalPage, String code) {
        return "{\"code\":\"000000\",\"data\":{\"totalPage\":" + totalPage + ",\"dataList\":[{\"orderCode\":\"" + code
                + "\",\"customerCode\":\"C1\",\"totalAmount\":\"9.5\"}]}}";
    }

    /** Requests to path whose form holds each key=value given; pages left open by other tests may send too. */
    private List<StubServer.Request> sent(String path, String... fields) {
        // Each given field must equal a whole key=value pair of the body, so "scanCode=" matches
        // only an empty value, never "scanCode=SC9".
        return sent(path).stream().filter(r -> Arrays.asList(r.getBody().split("&")).containsAll(Arrays.asList(fields)))
                .collect(Collectors.toList());
    }

    /** Waits for a request as sent() picks and gives the latest one. */
    private StubServer.Request request(String path, String... fields) {
        await(() -> !sent(path, fields).isEmpty());
        List<StubServer.Request> found = sent(path, fields);
        // The latest match is returned, because earlier requests with the same fields may exist.
        return found.get(found.size() - 1);
    }

    private static View page(Activity a, int id) {
        for (Fragment f : a.getFragmentManager().getFragments()) {
            // Several tab fragments exist at once, and only the one on screen has the user-visible
            // hint. If none has it, the result is null.
            if (f.getUserVisibleHint()) {
                return f.getView().findViewById(id);
            }
        }
        return null;
    }

    private static void click(View v) {
        // Clicks are spaced a second apart. The idle afterwards runs posted work before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pick(View row, Date date) {
        click(row);
        // The row click opens the picker as the latest dialog. Setting a time and submitting runs
        // the screen's date checks.
        TimePickerView picker = (TimePickerView) ShadowDialog.getLatestDialog();
        picker.setTime(date);
        click(picker.findViewById(R.id.tv_time_picker_submit));
    }

    private static Date day(int daysFromToday) {
        // The result keeps the current time of day. Assertions format it with the same
        // DateFormatter, so only the day matters.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, daysFromToday);
        return calendar.getTime();
    }

    @Test
    public void nonAgentGetsStoreThenTabOfFromFlag() throws Exception {
        serve("store/list", STORES);
        serve("order/list", orders(1, "A1"));
        MiningSalesListActivity a = open(false, "已完成", null);
        // The completed-orders tab sends orderStatus=5 together with the default store S1.
        request("order/list", "orderStatus=5", "storeCode=S1");
        assertEquals("一店", text(a, R.id.mining_sales_result_tv_title));
    }

    @Test
    public void tabIndexFollowsFromFlag() throws Exception {
        // Flags and expected tab indexes are paired by position. The unknown last flag falls back
        // to tab 0.
        String[] flags = {"全部订单", "申请中", "待支付", "待发货", "待收货", "已完成", "已取消", "其他"};
        int[] tabs = {0, 1, 2, 3, 4, 5, 6, 0};
        for (int i = 0; i < flags.length; i++) {
            // Closing first destroys the previous iteration's screen before a new one is opened.
            close();
            ViewPager pager = open(true, flags[i], null).findViewById(R.id.mining_sales_viewpage);
            assertEquals(flags[i], tabs[i], pager.getCurrentItem());
        }
        // A new intent delivered to the live screen moves it to tab 2 without rebuilding it.
        controller.newIntent(new Intent().putExtra("fromFlag", "待支付"));
        assertEquals(2, ((ViewPager) controller.get().findViewById(R.id.mining_sales_viewpage)).getCurrentItem());
    }

    @Test
    public void agentHasFixedTitleAndSendsOwnOrderType() throws Exception {
        serve("order/list", orders(1, "A1"));
        MiningSalesListActivity a = open(true, "待支付", null);
        // The pending-payment tab sends orderStatus=2, and an agent's title, store arrow and scan
        // field are fixed or hidden.
        request("order/list", "orderStatus=2");
        assertEquals("我的订单", text(a, R.id.mining_sales_result_tv_title));
        assertEquals(View.GONE, a.findViewById(R.id.mining_sales_iv_cut).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.et_crater).getVisibility());
        // Choosing type two and confirming adds orderType=6. The store list is never requested for
        // an agent.
        click(a.findViewById(R.id.tv_ordertype_two));
        click(a.findViewById(R.id.tv_sure));
        request("order/list", "orderStatus=2", "orderType=6");
        assertEquals(0, sent("store/list").size());
    }

    @Test
    public void tabListsPageByPageOrEmptyOrFailure() throws Exception {
        // Page 1 of 2, so load-more is shown after the first row arrives.
        serve("order/list", orders(2, "A1"));
        MiningSalesListActivity a = open(true, null, null);
        ListView list = (ListView) page(a, R.id.lv_order_list);
        await(() -> list.getCount() == 1);
        View more = page(a, R.id.tv_load_more);
        assertEquals(View.VISIBLE, more.getVisibility());
        // This response is cut short, so the load fails. The toast asks to retry and load-more
        // stays visible.
        serve("order/list", "{\"code\":\"000000\"");
        click(more);
        await(() -> "加载失败，点击重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, more.getVisibility());
        serve("order/list", orders(2, "A2"));
        click(more);
        await(() -> list.getCount() == 2 && more.getVisibility() == View.GONE);
        // Both the failed and the successful attempt asked for pageNum=2, so a retry requests the
        // same page again.
        assertEquals(2, sent("order/list", "orderStatus=0", "pageNum=2").size());
        serve("order/list", "{\"code\":\"E1\"}");
        // Posting the store event reloads the visible tab. A failure code empties the list and
        // puts the retry text in the state view.
        SuningApplication.getInstance().postEvent(new GetStoreEvent("2"));
        await(() -> list.getCount() == 0 && "加载失败，点击重试".equals(((TextView) page(a, R.id.tv_order_state)).getText().toString()));
        // A success with an empty dataList shows the no-orders text instead.
        serve("order/list", "{\"code\":\"000000\",\"data\":{\"dataList\":[]}}");
        SuningApplication.getInstance().postEvent(new GetStoreEvent("2"));
        TextView state = (TextView) page(a, R.id.tv_order_state);
        await(() -> "暂无订单".equals(state.getText().toString()) && list.getCount() == 0);
        serve("order/list", "{\"code\":\"000000\"");
        // Clicking the state view retries the load, and a broken response shows the retry text
        // again.
        click(state);
        await(() -> "加载失败，点击重试".equals(state.getText().toString()));
    }

    @Test
    public void storeSwitchResetsFiltersAndReloads() throws Exception {
        serve("store/list", STORES);
        serve("order/list", orders(1, "A1"));
        MiningSalesListActivity a = open(false, null, null);
        request("order/list", "storeCode=S1");
        ((TextView) a.findViewById(R.id.et_crater)).setText("X9");
        click(a.findViewById(R.id.mining_sales_ll_layout));
        // The arrow is turned 180 degrees while the store popup is open and returns to 0 after a
        // pick.
        assertEquals(180f, a.findViewById(R.id.mining_sales_iv_cut).getRotation(), 0f);
        ListView stores = (ListView) shadowOf(a.getApplication()).getLatestPopupWindow().getContentView();
        // Position 1 is the second store, so the reload asks for S2 and the title follows it.
        stores.performItemClick(null, 1, 1);
        request("order/list", "orderStatus=0", "storeCode=S2", "scanCode=");
        assertEquals("二店", text(a, R.id.mining_sales_result_tv_title));
        assertEquals(0f, a.findViewById(R.id.mining_sales_iv_cut).getRotation(), 0f);
    }

    @Test
    public void filterDrawerChecksDatesAndPostsFilters() throws Exception {
        serve("store/list", STORES);
        serve("order/list", orders(1, "A1"));
        MiningSalesListActivity a = open(false, null, null);
        request("order/list", "storeCode=S1");
        // Type four in the drawer becomes orderType=5 in the request sent on confirm.
        click(a.findViewById(R.id.tv_fitle));
        click(a.findViewById(R.id.tv_ordertype_four));
        View start = a.findViewById(R.id.rl_start_query_time);
        View end = a.findViewById(R.id.rl_end_query_time);
        // Each pick is checked on submit. A rejected one toasts, and the last accepted value
        // stays. Start at tomorrow fails. Start at -10 passes. End at -20, before start, fails.
        // End at tomorrow fails. End at -10, equal to start, passes.
        pick(start, day(1));
        assertEquals("开始时间不能晚于今天", ShadowToast.getTextOfLatestToast());
        pick(start, day(-10));
        pick(end, day(-20));
        assertEquals("结束时间不能早于开始时间", ShadowToast.getTextOfLatestToast());
        pick(end, day(1));
        assertEquals("结束时间不能晚于今天", ShadowToast.getTextOfLatestToast());
        pick(end, day(-10));
        // Only the second date block's end is set, so its start goes out as an empty payStartTime.
        pick(a.findViewById(R.id.place_order_time).findViewById(R.id.rl_end_query_time), day(-3));
        ((GridView) a.findViewById(R.id.gv_filter_apply_for_status)).performItemClick(null, 2, 2);
        ((TextView) a.findViewById(R.id.et_crater)).setText(" SC9 ");
        // Grid position 2 is sent as applyStatus "6". The scan code " SC9 " is trimmed to "SC9".
        click(a.findViewById(R.id.tv_sure));
        StubServer.Request sent = request("order/list", "orderStatus=0", "orderType=5");
        assertEquals(DateFormatter.format(day(-10)), sent.param("queryStartTime"));
        assertEquals(DateFormatter.format(day(-10)), sent.param("queryEndTime"));
        assertEquals("", sent.param("payStartTime"));
        assertEquals(DateFormatter.format(day(-3)), sent.param("payEndTime"));
        assertEquals("6", sent.param("applyStatus"));
        assertEquals("SC9", sent.param("scanCode"));
        assertEquals("S1", sent.param("storeCode"));
        click(a.findViewById(R.id.tv_reset));
        assertEquals("", text(a, R.id.tv_start_query_time));
        // Reset clears the fields without sending anything, so there is still only one request
        // with orderType=5.
        assertEquals(1, sent("order/list", "orderStatus=0", "orderType=5").size());
        click(a.findViewById(R.id.tv_sure));
        // After reset, confirming omits orderType altogether, not as an empty value, while the
        // other fields go out empty.
        assertNull(request("order/list", "orderStatus=0", "queryStartTime=", "scanCode=", "applyStatus=").param("orderType"));
    }

    @Test
    public void tabChangePostsFilterReloadsTabAndTracks() throws Exception {
        serve("order/list", orders(1, "A1"));
        MiningSalesListActivity a = open(true, null, null);
        request("order/list", "orderStatus=0");
        // The tab strip's children are indexed from 0. Here the index matches the orderStatus
        // sent: child 3 sends 3 and child 6 sends 6.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) a.findViewById(R.id.moretab_indicator)).getChildAt(0);
        click(tabs.getChildAt(3));
        request("order/list", "orderStatus=3");
        click(tabs.getChildAt(6));
        request("order/list", "orderStatus=6");
        // Clicking the tab that is already selected sends no further request.
        click(tabs.getChildAt(6));
        assertEquals(1, sent("order/list", "orderStatus=6").size());
        // Over these tab clicks exactly one matching Analytics log line is expected.
        long tracked = ShadowLog.getLogsForTag("Analytics").stream().filter(l -> l.msg.startsWith("click order_list_tab")).count();
        assertEquals(1, tracked);
    }

    @Test
    public void searchAndBackFollowSource() throws Exception {
        // With the cart source, both the header back and system back open the cart and keep this
        // screen open.
        MiningSalesListActivity a = open(true, null, "购物车");
        click(a.findViewById(R.id.head_iv_search));
        Intent search = shadowOf(a).getNextStartedActivity();
        assertEquals(PSCSearchListActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("", search.<PSCSearchParameter>getParcelableExtra("parameter").getKeyword());
        click(a.findViewById(R.id.ll_head_back));
        assertEquals(ShopCartActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.onBackPressed();
        assertEquals(ShopCartActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertFalse(a.isFinishing());
        // The first screen is destroyed before open replaces the controller, so only b stays live.
        controller.destroy();
        MiningSalesListActivity b = open(true, null, "订单列表");
        click(b.findViewById(R.id.ll_head_back));
        assertTrue(b.isFinishing());
    }

    @Test
    public void itemListReachesScreen() throws Exception {
        MiningSalesListActivity a = open(true, null, null);
        // The presenter is a private field of the SuningActivity base class, so it is read
        // reflectively.
        Field field = SuningActivity.class.getDeclaredField("presenter");
        field.setAccessible(true);
        ItemListPresenter presenter = (ItemListPresenter) field.get(a);
        serve("order/items", "{\"code\":\"000000\",\"data\":[{\"sku\":\"1\"},{\"sku\":\"2\"}]}");
        presenter.loadItemList("A1");
        request("order/items", "orderCode=A1");
        // A list of two items gives the count toast, while an empty list counts as a failure.
        await(() -> "共2件商品".equals(ShadowToast.getTextOfLatestToast()));
        serve("order/items", "{\"code\":\"000000\",\"data\":[]}");
        presenter.loadItemList("A1");
        await(() -> "商品清单加载失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Clicks a button of the first order row of the current page. */
    private static void operate(Activity a, int button) {
        ListView list = (ListView) page(a, R.id.lv_order_list);
        // A fresh row view from the adapter carries the listeners that getView binds, so it can be
        // clicked without layout.
        click(list.getAdapter().getView(0, null, list).findViewById(button));
    }

    private static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void orderOperationsShowTheirOutcome() throws Exception {
        serve("order/list", orders(1, "A1"));
        MiningSalesListActivity a = open(true, null, null);
        await(() -> ((ListView) page(a, R.id.lv_order_list)).getCount() == 1);
        serve("order/cancel", "{\"code\":\"000000\"}");
        // A successful cancel toasts and reloads the tab, which brings the orderStatus=0 requests
        // to two.
        operate(a, R.id.btn_order_cancel);
        awaitToast("订单已取消");
        await(() -> sent("order/list", "orderStatus=0").size() == 2);
        serve("order/cancel", "{\"code\":\"1\",\"msg\":\"不可取消\"}");
        operate(a, R.id.btn_order_cancel);
        awaitToast("不可取消");
        // A successful review with payWay "02" only toasts success.
        serve("order/review", "{\"code\":\"000000\",\"data\":{\"orderReviewRspDTO\":{\"payWay\":\"02\"}}}");
        operate(a, R.id.btn_order_review);
        awaitToast("审核成功");
        // Signing counts as successful only when data holds at least one entry. An empty list
        // gives the failure toast.
        serve("order/sign", "{\"code\":\"000000\",\"data\":[{}]}");
        operate(a, R.id.btn_order_sign);
        awaitToast("签约成功");
        serve("order/sign", "{\"code\":\"000000\",\"data\":[]}");
        operate(a, R.id.btn_order_sign);
        awaitToast("操作失败");
        // A non-success addToCart shows the server msg. Success opens the cart.
        serve("order/addToCart", "{\"code\":\"2\",\"msg\":\"无货\"}");
        operate(a, R.id.btn_order_buy_again);
        awaitToast("无货");
        serve("order/addToCart", "{\"code\":\"000000\"}");
        operate(a, R.id.btn_order_buy_again);
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(ShopCartActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void payPicksWayThenPaysOrReportsLeavingCashier() throws Exception {
        serve("order/list", orders(1, "A1"));
        MiningSalesListActivity a = open(true, null, null);
        await(() -> ((ListView) page(a, R.id.lv_order_list)).getCount() == 1);
        serve("order/payWay", "{\"code\":\"000000\",\"data\":[{\"payWayCode\":\"01\",\"payWayName\":\"在线\"},"
                + "{\"payWayCode\":\"03\",\"payWayName\":\"银联\"}]}");
        serve("order/unionPayInfo", "{\"code\":\"000000\",\"data\":\"U-INFO\"}");
        serve("order/exitPay", "{\"code\":\"000000\"}");
        // Paying asks order/payWayNew and then order/payWay, both for the row's order code, before
        // offering the ways in a dialog.
        operate(a, R.id.btn_order_pay);
        request("order/payWayNew", "orderCode=A1");
        request("order/payWay", "orderCode=A1");
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Item 1 is way "03". Its info request carries the row's customerCode C1. With CashierPay
        // unpaid, leaving is reported to exitPay and the unpaid toast shows.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        request("order/unionPayInfo", "orderCode=A1", "payWay=03", "customerCode=C1");
        request("order/exitPay", "orderCode=A1", "customerCode=C1");
        awaitToast("订单未支付");
        CashierPay.setPaidForTest(true);
        serve("order/payWayNew", "{\"code\":\"000000\",\"data\":[{\"payWayCode\":\"01\",\"payWayName\":\"在线\"}]}");
        serve("order/payInfo", "{\"code\":\"000000\",\"data\":\"P-INFO\"}");
        // The first dialog is kept so the wait can tell when the second pay dialog replaces it.
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        operate(a, R.id.btn_order_pay);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != first);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        request("order/payInfo", "orderCode=A1", "payWay=01");
        awaitToast("支付成功");
        // Clearing the toasts makes the next wait need a new success toast rather than the
        // previous one.
        ShadowToast.reset();
        serve("order/review", "{\"code\":\"000000\",\"data\":{\"orderReviewRspDTO\":{\"payWay\":\"01\"},"
                + "\"payOnlineVo\":{\"isSuccess\":\"000000\",\"orderInfo\":\"R-INFO\"}}}");
        // A review answering payWay "01" with a payOnlineVo goes on to the cashier, which now
        // reports payment.
        operate(a, R.id.btn_order_review);
        awaitToast("支付成功");
        // Three list requests means the tab reloaded twice after its first load.
        await(() -> sent("order/list", "orderStatus=0").size() == 3);
    }
}
