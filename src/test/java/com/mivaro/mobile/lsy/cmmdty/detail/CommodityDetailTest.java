/*
 * Exercises the commodity detail page in Robolectric. It covers the detail request and the
 * follow-up calls that fill its module list, the failure texts, and the module order per shop
 * code. It also covers cart, booking and arrival actions, the spec, review, video and parameter
 * pages the detail opens, the countdown, and the task configuration. Replies come from DETAIL and
 * serveAll in DetailPageTest, and most checks read the rendered rows through shown(), chain() and
 * clickRow() after openLoaded() has waited for every call. Several tests register a second reply
 * for a path after serveAll, and the next request to that path meets the newer one.
 */
package com.mivaro.mobile.lsy.cmmdty.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivaro.mobile.components.media.ppvideo.IPPMediaPlayer;
import com.mivaro.mobile.components.media.ppvideo.PPVideoPlayerView;
import com.mivaro.mobile.lsy.base.config.BaseModuleConfig;
import com.mivaro.mobile.lsy.base.config.env.EnvNames;
import com.mivaro.mobile.lsy.cmmdty.detail.adapter.BundleListAdapter;
import com.mivaro.mobile.lsy.cmmdty.detail.adapter.ModuleAdapter;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.CommodityInfoSet;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodsDetail;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCWebInfo;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.SubCmmdtyInfoVO;
import com.mivaro.mobile.lsy.cmmdty.detail.presenter.CommodityPresenter;
import com.mivaro.mobile.lsy.cmmdty.detail.presenter.CountdownView;
import com.mivaro.mobile.lsy.cmmdty.detail.presenter.PresenterFactory;
import com.mivaro.mobile.lsy.cmmdty.detail.ui.CYDLProxyActivity;
import com.mivaro.mobile.lsy.cmmdty.detail.ui.CmmdtyDetailBookActivity;
import com.mivaro.mobile.lsy.cmmdty.detail.ui.EvaDetailActivity;
import com.mivaro.mobile.lsy.cmmdty.detail.ui.FullImageParamActivity;
import com.mivaro.mobile.lsy.cmmdty.detail.ui.GoodsDetailStandardActivity;
import com.mivaro.mobile.lsy.cmmdty.detail.ui.SuningVideoActivity;
import com.mivaro.mobile.ucwv.ui.WebViewActivity;
import com.mivaro.stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CommodityDetailTest extends DetailPageTest {

    // the detail, then spec, params, sale info, service and address fill the page
    @Test
    public void openLoadsTheGoodsAndFillsItsModules() throws Exception {
        // An empty extra only removes the placeholder from the detail template.
        serveAll("");
        CYDLProxyActivity page = openLoaded();
        // The title joins a fixed label with the third argument that open() passes to
        // toCommodityDetail.
        assertEquals("商品详情 · 茶", text(page, R.id.tv_cydl_title));
        String shown = shown(page);
        // Row texts are joined with '|', so the page starts with the name and then the price from
        // the detail.
        assertTrue(shown, shown.startsWith("绿茶|12.50|"));
        // The selected-spec row shows the cluster item with its num 0, then the default address.
        assertTrue(shown, shown.contains("已选|罐装 x0\n送至：西湖区|"));
        assertTrue(shown, shown.contains("服务|正品保障 · 七天退换|"));
        assertEquals("C1", last("cmmdty/detail").param("partNumber"));
        assertEquals("S1", last("cmmdty/detail").param("supplierCode"));
        // The cluster request sends prototype as 0.
        assertEquals("0", last("cmmdty/itemCluster").param("prototype"));
        assertEquals("C1", last("cmmdty/paramInfo").param("partNumber"));
    }

    // ErrorBean 22 (no response), 23 (business failure), 24 (unreadable), and empty data
    @Test
    public void failedOrEmptyDetailShowsItsReason() throws Exception {
        // Nothing is served for the detail at this point, so the first open meets no reply; each
        // later open builds a fresh page against the reply just registered.
        assertEquals("服务器未响应", errorOf(open()));
        serve("cmmdty/detail", "{\"code\":\"100\",\"msg\":\"商品已下架\"}");
        assertEquals("商品已下架", errorOf(open()));
        serve("cmmdty/detail", "{\"code\":\"000000\",\"data\":\"x\"}");
        // data is a string rather than an object, which is the unreadable case.
        assertEquals("服务器返回结果解析为空", errorOf(open()));
        serve("cmmdty/detail", "{\"code\":\"000000\"}");
        assertEquals("暂无商品信息", errorOf(open()));
    }

    private static String errorOf(Activity page) {
        // The reply arrives after setup() returns, so the error view becomes visible only later.
        await(() -> page.findViewById(R.id.tv_detail_error).getVisibility() == View.VISIBLE);
        return text(page, R.id.tv_detail_error);
    }

    // the module chain per shop code; the mall layout adds distributor and the web detail section
    @Test
    public void moduleChainFollowsTheShopCode() throws Exception {
        serveAll("");
        // Each entry is type:id as chain() writes it; this is the prefix that both shop codes
        // share.
        String hnbc = "1:7 2:0 101:0 3:1 103:0 6:2 101:0 4:0 101:0 3:3 101:0 5:0 101:0 6:4 103:0 3:5 102:0 7:0";
        // With the default key only a 101 separator and module 10:8 follow the shared prefix.
        assertEquals(hnbc + " 101:0 10:8", chain(openLoaded()));
        // mallKey is static, so setting it switches the layout for every page opened afterwards.
        EnvNames.mallKey = "mall";
        CYDLProxyActivity page = openLoaded();
        assertEquals(hnbc + " 101:0 8:0 101:0 9:9 101:0 10:8", chain(page));
        assertTrue(shown(page).contains("店铺|茶叶店|"));
        clickRow(page, "图文详情");
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The web page gets detailUrl from the detail reply under the background extra.
        assertEquals("http://h/d", web.getStringExtra("background"));
        assertEquals("商品详情", web.getStringExtra("webview_source"));
    }

    // promotion and recommend rows are refreshed in place, or inserted when missing
    @Test
    public void promotionAndRecommendSectionsChangeTheRows() throws Exception {
        serveAll("");
        CYDLProxyActivity page = openLoaded();
        assertTrue(shown(page).contains("推荐|红茶、花茶|优惠|满100减10|"));
        ((ModuleAdapter) list(page).getAdapter()).getModules().removeIf(m -> m.getId() == 4 || m.getId() == 5);
        // The presenter is built for hnbc on the same page and list, so its inserts change the
        // adapter the page is showing.
        CommodityPresenter presenter = PresenterFactory.create("hnbc", page, page.findViewById(R.id.ptr_detail));
        CommodityInfoSet set = new CommodityInfoSet();
        // The detail data is rebuilt with the coupon and both recommendations swapped, so the new
        // texts prove that the rows came from this set.
        set.mProductInfo = new Gson().fromJson(DETAIL.replace("%s", "").replace("满100减10", "新券")
                .replace("红茶\",\"花茶", "新品"), PSCGoodsDetail.class).getData();
        // mWebInfo is filled from an empty JSON object, so the set carries a web-info instance
        // rather than null.
        set.mWebInfo = new Gson().fromJson("{}", PSCWebInfo.DataBean.class);
        presenter.insertRecommendSection(set);
        presenter.insertPromotionSection(set);
        // The removed 6:4 and 3:5 come back at the head, with a 103 separator between them, ahead
        // of 1:7.
        assertTrue(chain(page).startsWith("6:4 103:0 3:5 1:7 "));
        assertTrue(shown(page).startsWith("推荐|新品|优惠|新券|"));
    }

    // add to cart and quantity changes go out with their arguments in the task's order
    @Test
    public void cartChangesGoThroughCartOperator() throws Exception {
        serveAll("");
        CYDLProxyActivity page = openLoaded();
        // The add-to-cart reply carries the new cart count, which replaces the 3 from cart/count
        // on the badge.
        serve("cart/add", "{\"code\":\"000000\",\"data\":{\"cartOneCount\":\"5\"}}");
        page.findViewById(R.id.tv_add_cart).performClick();
        await(() -> "5".equals(text(page, R.id.tv_cart_num)));
        assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
        assertEquals("S1", last("cart/add").param("supplierCode"));
        assertEquals("1", last("cart/add").param("quantity"));
        serve("cart/changeNum", "{\"code\":\"000000\",\"data\":{\"cartOneCount\":\"6\"}}");
        page.findViewById(R.id.tv_num_plus).performClick();
        await(() -> "6".equals(text(page, R.id.tv_cart_num)));
        // After plus the shown count stays 1; only the badge takes the 6 from the reply.
        assertEquals("1", text(page, R.id.tv_goods_num));
        StubServer.Request change = last("cart/changeNum");
        assertEquals("C1", change.param("partNumber"));
        assertEquals("S1", change.param("supplierCode"));
        assertEquals("1", change.param("quantity"));
        assertEquals("0", change.param("prototype"));
        serve("cart/changeNum", "{\"code\":\"100\",\"msg\":\"库存不足\"}");
        // A failing change shows its msg and also leaves the shown count at 1.
        page.findViewById(R.id.tv_num_minus).performClick();
        await(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", text(page, R.id.tv_goods_num));
    }

    // booking (task id 1 like the detail) then its quantity, and a failed arrival notice
    @Test
    public void bookingAndArrivalNoticeShowTheirOutcome() throws Exception {
        serveAll("");
        CYDLProxyActivity page = openLoaded();
        serve("cmmdty/book", "{\"code\":\"000000\"}");
        serve("cart/changeNum", "{\"code\":\"000000\",\"data\":{\"cartOneCount\":\"4\"}}");
        // Booking sends both the book request and a quantity change; waiting for the started page
        // lets both finish first.
        page.findViewById(R.id.tv_book).performClick();
        await(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent book = shadowOf(page).getNextStartedActivity();
        assertEquals("S1", last("cmmdty/book").param("supplierCode"));
        // The quantity change sent with booking is 1, and the badge takes 4 from its reply while
        // the shown count stays 1.
        assertEquals("1", last("cart/changeNum").param("quantity"));
        assertEquals("4", text(page, R.id.tv_cart_num));
        assertEquals("1", text(page, R.id.tv_goods_num));
        assertTrue(shown(page).startsWith("绿茶|"));
        Activity bookPage = Robolectric.buildActivity(CmmdtyDetailBookActivity.class, book).setup().get();
        // The book page shows name x quantity, then part number and supplier code.
        assertEquals("绿茶 x1\nC1 / S1", text(bookPage, R.id.tv_cydl_content));
        page.findViewById(R.id.tv_num_plus).performClick();
        // After booking, plus moves the shown count to 2, unlike the plus in
        // cartChangesGoThroughCartOperator.
        await(() -> "2".equals(text(page, R.id.tv_goods_num)));
        // Code 300 is treated as a failure, and its msg becomes the toast.
        serve("cmmdty/arrivalNotice", "{\"code\":\"300\",\"msg\":\"已订阅\"}");
        page.findViewById(R.id.tv_arrival_notice).performClick();
        await(() -> "已订阅".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("C1", last("cmmdty/arrivalNotice").param("partNumber"));
    }

    // the spec page answers its request code (102 adds the specs to the cart, 101 reloads them); review page
    @Test
    public void specAndReviewPages() throws Exception {
        serveAll("");
        CYDLProxyActivity page = openLoaded();
        clickRow(page, "已选");
        ShadowActivity.IntentForResult spec = shadowOf(page).getNextStartedActivityForResult();
        // The spec page is started for result with request code 106.
        assertEquals(106, spec.requestCode);
        Activity specPage = Robolectric.buildActivity(GoodsDetailStandardActivity.class, spec.intent).setup().get();
        // Plus and then confirm leave the spec page with result code 102.
        specPage.findViewById(R.id.tv_standard_plus).performClick();
        specPage.findViewById(R.id.tv_standard_confirm).performClick();
        assertEquals(102, shadowOf(specPage).getResultCode());
        serve("cart/add", "{\"code\":\"000000\",\"data\":{\"cartOneCount\":\"7\"}}");
        // The result is delivered by hand through receiveResult; the cart/add reply is registered
        // first because handling 102 sends that request.
        shadowOf(page).receiveResult(spec.intent, 102, shadowOf(specPage).getResultIntent());
        await(() -> "7".equals(text(page, R.id.tv_cart_num)));
        // The cart list carries the cluster item with num 1, up from 0 in the cluster reply after
        // one plus.
        assertTrue(last("cart/add").param("cmmdtyList").contains("\"partNumber\":\"C1-1\",\"characterValueDisplayName\":\"罐装\",\"price\":\"12.50\",\"num\":\"1\""));
        clickRow(page, "已选");
        spec = shadowOf(page).getNextStartedActivityForResult();
        specPage = Robolectric.buildActivity(GoodsDetailStandardActivity.class, spec.intent).setup().get();
        specPage.findViewById(R.id.tv_standard_clear).performClick();
        // Requests so far are counted, so the first request after the 101 result can be picked out
        // and checked.
        int before = server.getRequests().size();
        shadowOf(page).receiveResult(spec.intent, 101, shadowOf(specPage).getResultIntent());
        await(() -> server.getRequests().size() > before);
        assertEquals("/prd/cmmdty/itemCluster", server.getRequests().get(before).getPath());
        clickRow(page, "评价");
        Activity review = Robolectric.buildActivity(EvaDetailActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        // The review page shows count and good rate from evaluateInfo, then the user and content
        // from evaluateProduct.
        assertEquals("8条 好评率99%\namy：好喝", text(review, R.id.tv_cydl_content));
    }

    // the floating player opens the video page, takes its state back, and hides on close and completion
    @Test
    public void floatingVideoPlayer() throws Exception {
        // Adding videoUrl to the detail data is what makes the floating player appear.
        serveAll(",\"videoUrl\":\"http://h/v.mp4\"");
        CYDLProxyActivity page = openLoaded();
        ViewGroup content = page.findViewById(android.R.id.content);
        // The player is the last child added to the content frame.
        PPVideoPlayerView player = (PPVideoPlayerView) content.getChildAt(content.getChildCount() - 1);
        assertEquals(View.VISIBLE, player.getVisibility());
        // While the floating player is visible, the module's play action is hidden.
        assertFalse(shown(page).contains("播放视频"));
        player.performClick();
        ShadowActivity.IntentForResult open = shadowOf(page).getNextStartedActivityForResult();
        // Tapping the player opens the video page for result with request code 257.
        assertEquals(257, open.requestCode);
        Activity videoPage = Robolectric.buildActivity(SuningVideoActivity.class, open.intent).setup().get();
        assertEquals("http://h/v.mp4", text(videoPage, R.id.tv_cydl_content));
        videoPage.finish();
        // Returning RESULT_OK with the video page's result makes the floating player play again.
        shadowOf(page).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(videoPage).getResultIntent());
        assertTrue(player.isPlaying());
        // Child 1 of the player acts as its close control: it hides and stops the player and
        // brings the play action back.
        player.getChildAt(1).performClick();
        assertEquals(View.GONE, player.getVisibility());
        assertFalse(player.isPlaying());
        assertTrue(shown(page).contains("播放视频"));
        // The play action shows the player again.
        clickAction(page);
        assertEquals(View.VISIBLE, player.getVisibility());
        // The completion listener is private, so it is read by reflection and called directly to
        // stand for playback ending.
        Field completion = PPVideoPlayerView.class.getDeclaredField("completionListener");
        completion.setAccessible(true);
        ((IPPMediaPlayer.OnCompletionListener) completion.get(player)).onCompletion();
        assertEquals(View.GONE, player.getVisibility());
        assertTrue(shown(page).contains("播放视频"));
    }

    private static void clickAction(Activity page) {
        // shown is called for its layout, so that row 0 exists as a child before its action view
        // is clicked.
        shown(page);
        list(page).getChildAt(0).findViewById(R.id.tv_module_action).performClick();
    }

    // rule tags, bundled goods with their shown rebates, parameters opening the full-screen page
    @Test
    public void adaptersShowRulesBundlesAndParams() throws Exception {
        serveAll("");
        CYDLProxyActivity page = openLoaded();
        String shown = shown(page);
        // Rule row: an empty title slot, the tag's first character, the tag name and its content.
        assertTrue(shown, shown.contains("规则||满|满赠|买二赠一|"));
        // Only the activityType 5 entry shows, with its tag, msg and appended message; the type 1
        // entry of the same bundle is absent.
        assertTrue(shown, shown.contains("套餐||小杯|x2|规则返利·返现|返5元|追加返利|再返1元|已选|"));
        // visibleParamList entries show as name and value pairs, and coreParamList as one joined
        // line.
        assertTrue(shown, shown.contains("参数|产地|杭州|重量|250g|保质期：18个月|"));
        // a recycled bundle row shows the rebate of the item it now holds, and only that one
        SubCmmdtyInfoVO[] bundles = new Gson().fromJson("[{\"activityList\":[{\"activityType\":\"5\",\"activityTag\":"
                + "\"返现\"}]},{\"activityList\":[{\"activityType\":\"5\",\"activityTag\":\"满减\"}]}]", SubCmmdtyInfoVO[].class);
        BundleListAdapter bundleAdapter = new BundleListAdapter(page, Arrays.asList(bundles), null);
        // Row 0 is passed as convertView for position 1. Two children and the second item's tag
        // show that no rebate view from the first item stayed behind.
        ViewGroup bundleRow = (ViewGroup) bundleAdapter.getView(1, bundleAdapter.getView(0, null, null), null);
        assertEquals(2, bundleRow.getChildCount());
        assertEquals("规则返利·满减", ((TextView) bundleRow.findViewById(R.id.tv_rebate_title)).getText().toString());
        RecyclerView params = list(page).findViewById(R.id.rv_params);
        // Child 1 is the second parameter; the full page lists both and marks the tapped one with
        // ▶.
        params.getChildAt(1).performClick();
        Intent full = shadowOf(page).getNextStartedActivity();
        Activity fullPage = Robolectric.buildActivity(FullImageParamActivity.class, full).setup().get();
        assertEquals("产地：杭州\n▶ 重量：250g\n", text(fullPage, R.id.tv_cydl_content));
    }

    // the promotion countdown ticks and gives way to the tail when it runs out
    @Test
    public void promotionCountdownRunsOut() throws Exception {
        serveAll("");
        // Robolectric moves the clock on with each frame drawn while the replies come in: the countdown leaves room for it.
        serve("cmmdty/detail", DETAIL.replace("%s", "").replace("\"leftTime\":1500", "\"leftTime\":9500"));
        CYDLProxyActivity page = openLoaded();
        shown(page);
        View row = list(page).findViewById(R.id.ll_countdown);
        assertEquals(View.VISIBLE, row.getVisibility());
        // Seconds and tenths are joined into one number, for example 9 and 2 read as 92, so any
        // tick must make it smaller.
        String before = text(page, R.id.tv_countdown_second) + text(page, R.id.tv_countdown_tenth);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        String after = text(page, R.id.tv_countdown_second) + text(page, R.id.tv_countdown_tenth);
        assertTrue(before + " then " + after, Integer.parseInt(after) < Integer.parseInt(before));
        // Nine more seconds pass the remaining time, so the countdown row hides and the tail
        // shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals(View.GONE, row.getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_countdown_tail).getVisibility());
    }

    // the countdown format: days unpadded, hours to seconds two digits, then tenths
    @Test
    public void countdownFormat() {
        Activity context = Robolectric.buildActivity(Activity.class).get();
        TextView[] views = new TextView[7];
        for (int i = 0; i < views.length; i++) {
            views[i] = new TextView(context);
        }
        LinearLayout container = new LinearLayout(context);
        container.setVisibility(View.GONE);
        CountdownView countdown = new CountdownView(context);
        countdown.setViews(views[0], views[1], views[2], views[3], views[4], views[5], views[6], container);
        // 90061500 ms is 86400000 + 3600000 + 60000 + 1000 + 500, which is 1 day, 1 h, 1 min, 1 s
        // and 5 tenths. Days stay unpadded while hours to seconds get two digits.
        countdown.update("距结束", 90061500L);
        assertEquals("距结束 1 01 01 01 5", joined(views));
        // 11 days 12:34:56 are built up in milliseconds, and the added 700 ms gives tenth 7.
        countdown.update("t", ((((11 * 24 + 12) * 60 + 34) * 60) + 56) * 1000L + 700);
        assertEquals("t 11 12 34 56 7", joined(views));
        // views[6] stays hidden, while the container, which started GONE, is made visible.
        assertEquals(View.GONE, views[6].getVisibility());
        assertEquals(View.VISIBLE, container.getVisibility());
    }

    private static String joined(TextView[] views) {
        StringBuilder text = new StringBuilder();
        // Only the first six views are joined; the seventh is checked by its visibility instead.
        for (int i = 0; i < 6; i++) {
            text.append(i == 0 ? "" : " ").append(views[i].getText());
        }
        return text.toString();
    }

    // CydlDetailConfig is registered at app start; its keys count the page's tasks
    @Test
    public void detailConfigIsInForce() throws Exception {
        // The key is read before any page opens, so app start alone must have registered the
        // config.
        assertEquals("cydl_detail", BaseModuleConfig.getTaskReturnKey("GoodsDetailTask"));
        serveAll("");
        CYDLProxyActivity page = openLoaded();
        page.findViewById(R.id.tv_add_cart).performClick();
        // No cart/add reply is served here, so adding fails; the logs must use the cydl_ keys, and
        // the error reporter line must name the task with its key.
        await(() -> logged("Analytics", "event cydl_add_cart_fail"));
        assertTrue(logged("Analytics", "event cydl_detail_success"));
        assertTrue(logged("ErrorReporter", "GoodsAddToCartTask [cydl_add_cart]"));
    }

    private static boolean logged(String tag, String msg) {
        // Log messages are matched by prefix, so text after the event name does not matter.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.startsWith(msg));
    }
}
