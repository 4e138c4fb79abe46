/*
 * Drives the product search result page under Robolectric against replies served by path, and
 * checks both the request parameters the page sends and what it then shows. Every test opens the
 * page through open(), which builds the activity from a JSON search parameter and records its
 * controller so closePages can destroy all opened pages afterwards. Replies arrive asynchronously,
 * so the helpers wait on recorded requests (search), on the list's adapter count (shows) or on the
 * main looper (settle) before asserting. view(), list() and row() always read from the most
 * recently opened page, which tests that open several pages in a loop rely on.
 */
package com.mivaro.mobile.lsy.cmmdty.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivaro.event.EventBus;
import com.mivaro.mobile.hnbc.AppTest;
import com.mivaro.mobile.hnbc.base.cart.ui.ShopCartActivity;
import com.mivaro.mobile.lsy.base.config.env.EnvNames;
import com.mivaro.mobile.lsy.base.event.SrcUserEvent;
import com.mivaro.mobile.lsy.base.service.user.UserPrefs;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.StandardParams;
import com.mivaro.mobile.lsy.cmmdty.detail.ui.CYDLProxyActivity;
import com.mivaro.mobile.lsy.cmmdty.detail.ui.GoodsDetailStandardActivity;
import com.mivaro.mobile.lsy.cmmdty.search.list.adapter.DistributorAdapter;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.DistributorBean.Data.DistributorVo;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.LabelListResp;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCSearchParameter;
import com.mivaro.mobile.lsy.cmmdty.search.list.ui.FilterLayout;
import com.mivaro.mobile.lsy.cmmdty.search.list.ui.PSCSearchListActivity;
import com.mivaro.mobile.lsy.cmmdty.search.list.ui.SearchResultFragment;
import com.mivaro.mobile.lsy.cmmdty.search.scan.ScanActivity;
import com.mivaro.stub.server.StubServer.Request;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * serve, sent and await are not declared or statically imported here, so they come from AppTest.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchResultPageTest extends AppTest {
    /**
     * One label group with two attributes, a1 shown as X1 and a2 shown as Y2; the filter test taps
     * X1 and expects a1, and the chip test taps position 1 and expects a2.
     */
    private static final String LABELS = "{\"code\":\"000000\",\"data\":[{\"labelName\":\"Kind\",\"attrList\":"
            + "[{\"attrCode\":\"a1\",\"attrName\":\"X1\"},{\"attrCode\":\"a2\",\"attrName\":\"Y2\"}]}]}";
    /**
     * Holds every controller opened in a test, not only the last, so pages opened in a loop are
     * torn down too.
     */
    private final List<ActivityController<PSCSearchListActivity>> opened = new ArrayList<>();
    /**
     * Both point at the most recently opened page; open() overwrites them.
     */
    private ActivityController<PSCSearchListActivity> controller;
    private PSCSearchListActivity page;

    private void open(String parameter) {
        // setup() takes the activity through create, start and resume, so the page is live and
        // visible when open returns.
        controller = Robolectric.buildActivity(PSCSearchListActivity.class, intent(parameter)).setup();
        opened.add(controller);
        page = controller.get();
    }

    /** Takes the pages, and so their fragments, off the event bus. */
    @After
    public void closePages() {
        // Steps through pause, stop and destroy in lifecycle order for each page.
        opened.forEach(c -> c.pause().stop().destroy());
    }

    private static Intent intent(String parameter) {
        // The JSON is parsed into PSCSearchParameter by Gson and sent as the "parameter" extra;
        // the same helper builds the intent passed to newIntent in loginEventAndNewSearchReload.
        return new Intent(RuntimeEnvironment.getApplication(), PSCSearchListActivity.class)
                .putExtra("parameter", new Gson().fromJson(parameter, PSCSearchParameter.class));
    }

    /** A reply page of n products p0.. of supplier s1. */
    private static String goods(int totalPage, int n) {
        // Every page reply holds the same products, so for example goods(2, 20) gives totalPage 2,
        // totalCount 40 and products p0 to p19 named n0 to n19.
        StringBuilder products = new StringBuilder();
        for (int i = 0; i < n; i++) {
            // The comma goes before every product but the first, keeping the JSON array valid.
            products.append(i == 0 ? "" : ",").append("{\"partNumber\":\"p").append(i).append("\",\"cmmdtyName\":\"n")
                    .append(i).append("\",\"supplierCode\":\"s1\",\"supplierName\":\"S\",\"showPrice\":\"9.9\"}");
        }
        return "{\"code\":\"000000\",\"data\":{\"totalPage\":" + totalPage + ",\"totalCount\":" + n * totalPage
                + ",\"dataList\":{\"productList\":[" + products + "]}}}";
    }

    /** Waits for the n-th goods request and returns it. */
    private Request search(int n) {
        // Requests are counted from 1 over the whole test, so search(2) waits until two goods
        // requests exist and returns the second; calling it again returns the same request.
        await(() -> sent("search/goods").size() >= n);
        return sent("search/goods").get(n - 1);
    }

    /** Waits until the list holds n goods (and the header and footer), laid out. */
    private void shows(int n) {
        // The adapter counts a header and a footer besides the goods, so shows(20) waits for 22
        // items; settle then lays the rows out so row() can find their holders.
        await(() -> list().getAdapter().getItemCount() == n + 2);
        settle();
    }

    /** Opens the filter drawer until it shows the loaded labels. */
    private FilterLayout filterWithLabels() {
        FilterLayout filter = (FilterLayout) view(R.id.layout_filter);
        // The tab is clicked on every poll because the labels load asynchronously; the wait ends
        // only once the label container exists and has at least one child.
        await(() -> {
            view(R.id.tv_filter).performClick();
            return filter.findViewById(R.id.ll_filter_labels) instanceof ViewGroup
                    && ((ViewGroup) filter.findViewById(R.id.ll_filter_labels)).getChildCount() > 0;
        });
        return filter;
    }

    private static void settle() {
        // Runs the main looper tasks due within the next 600 ms, letting delayed posts and scroll
        // or layout work finish before asserting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private View view(int id) {
        return page.findViewById(id);
    }

    private RecyclerView list() {
        return (RecyclerView) view(R.id.product_list_view);
    }

    /** A view of the goods row at list position (the header is position 0). */
    private View row(int position, int id) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so callers
        // wait with shows or settle first.
        return list().findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void keywordSearchShowsFirstPage() throws Exception {
        serve("search/goods", goods(1, 3));
        open("{\"keyword\":\"milk\"}");
        Request request = search(1);
        // A plain keyword search is expected to send type 0, the keyword as searchText, sort 1 and
        // page 1.
        assertEquals(Arrays.asList("0", "milk", "1", "1"), Arrays.asList(request.param("type"),
                request.param("searchText"), request.param("sort"), request.param("pageNum")));
        shows(3);
        // Position 1 is the first good because the header takes position 0.
        assertEquals("n0", ((TextView) row(1, R.id.goods_name)).getText().toString());
        assertEquals(View.VISIBLE, view(R.id.rel_goods).getVisibility());
        assertEquals("milk", ((TextView) view(R.id.product_search)).getText().toString());
    }

    @Test
    public void firstPageErrorMessageEmptyAndRetry() throws Exception {
        // Nothing is served for goods before opening, and the test first waits for the error
        // layout so the retry button is there.
        open("{\"keyword\":\"milk\"}");
        await(() -> view(R.id.main_error_ll).getVisibility() == View.VISIBLE);
        // Each pair is a reply and the remark it must produce: an error code shows its msg, and a
        // success with no data shows the empty-list text.
        String[][] replies = {{"{\"code\":\"100\",\"msg\":\"busy\"}", "busy"},
                {"{\"code\":\"000000\",\"data\":{}}", page.getString(R.string.lsy_search_goods_list_empty)}};
        for (String[] reply : replies) {
            serve("search/goods", reply[0]);
            view(R.id.tv_refresh).performClick();
            TextView remark = (TextView) view(R.id.tv_remark);
            await(() -> reply[1].equals(remark.getText().toString()));
            // Both kinds of failure keep the no-goods layout visible.
            assertEquals(View.VISIBLE, view(R.id.main_no_goods).getVisibility());
        }
        // A reply with one good then replaces the no-goods layout with the goods list.
        serve("search/goods", goods(1, 1));
        view(R.id.tv_refresh).performClick();
        shows(1);
        assertEquals(View.VISIBLE, view(R.id.rel_goods).getVisibility());
        assertEquals(View.GONE, view(R.id.main_no_goods).getVisibility());
    }

    @Test
    public void requestFollowsParameter() throws Exception {
        // Each parameter is matched by index with a line of type, searchCate, configType,
        // categoryCode, labelList, sort and distributorCode.
        String[] parameters = {
                "{\"searchType\":\"1\",\"zsSearchType\":\"1\",\"zskeyWord\":\"c1\",\"categoryCode\":\"cc\"}",
                "{\"searchType\":\"1\",\"zskeyWord\":\"c1\"}",
                "{\"searchType\":\"2\",\"zskeyWord\":\"d1\"}",
                "{\"searchType\":\"4\",\"keyword\":\"tea\",\"zskeyWord\":\"d1\"}",
                "{\"keyword\":\"tea\",\"fromScan\":1,\"aaid\":\"a9\",\"sort\":\"2\"}"};
        // For example searchType 1 with zsSearchType 1 sends zskeyWord as searchCate with
        // configType 3 and the category code, searchType 2 or 4 sends zskeyWord as distributorCode
        // instead, and a scan search sends type 3 with aaid as labelList.
        String[] expected = {"1|c1|3|cc||1|", "1|c1|4|||1|", "2|||||1|d1", "4|||||1|d1", "3||||a9|2|"};
        for (int i = 0; i < parameters.length; i++) {
            open(parameters[i]);
            // Each opened page adds one more request to the same recorded list, so the page at
            // index i sends request i + 1.
            Request r = search(i + 1);
            assertEquals(expected[i], String.join("|", r.param("type"), r.param("searchCate"), r.param("configType"),
                    r.param("categoryCode"), r.param("labelList"), r.param("sort"), r.param("distributorCode")));
        }
        // Only the last page is checked: its sort 2 is the sale tab's sort, so that tab starts
        // checked.
        assertTrue(((CompoundButton) view(R.id.floating_sale_sort).findViewById(R.id.tab_check_box)).isChecked());
    }

    @Test
    public void scrollLoadsNextPageUntilTheLast() throws Exception {
        serve("search/goods", goods(2, 20));
        open("{\"keyword\":\"milk\"}");
        shows(20);
        // Scrolling past the 20 goods of page one asks for page 2 of the two pages served.
        list().scrollBy(0, 3000);
        assertEquals("2", search(2).param("pageNum"));
        shows(40);
        // Position 41 is the footer: header 0, goods 1 to 40, footer 41.
        list().scrollToPosition(41);
        settle();
        assertEquals(View.GONE, view(R.id.rel_state).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.tv_bottom).getVisibility());
        // Scrolling away and back to the end must not ask for a third page, since totalPage is 2.
        list().scrollBy(0, -600);
        list().scrollBy(0, 600);
        settle();
        assertEquals(2, sent("search/goods").size());
    }

    @Test
    public void sortTabsReloadPageOneWithTheirSort() throws Exception {
        serve("search/goods", goods(2, 20));
        open("{\"keyword\":\"milk\"}");
        shows(20);
        // Page 2 is loaded first so that each tab is seen to reset pageNum to 1.
        list().scrollBy(0, 3000);
        search(2);
        int[] tabs = {R.id.floating_sale_sort, R.id.floating_reduction_sort, R.id.floating_price_sort,
                R.id.floating_price_sort, R.id.floating_default_sort};
        List<String> sorts = new ArrayList<>();
        for (int i = 0; i < tabs.length; i++) {
            view(tabs[i]).performClick();
            // Tab clicks send requests 3 to 7, after the two page requests.
            Request r = search(i + 3);
            sorts.add(r.param("sort") + r.param("pageNum"));
        }
        // Sale sends sort 2, reduction 7, price 3 and, on a second tap, 4, and default 1, each
        // with page 1.
        assertEquals(Arrays.asList("21", "71", "31", "41", "11"), sorts);
    }

    @Test
    public void filterDrawerAppliesLabelsAndPrices() throws Exception {
        serve("search/labels", LABELS);
        open("{\"keyword\":\"milk\"}");
        search(1);
        FilterLayout filter = filterWithLabels();
        ArrayList<View> boxes = new ArrayList<>();
        filter.findViewsWithText(boxes, "X1", View.FIND_VIEWS_WITH_TEXT);
        // Ticking X1 and setting a price range, then confirming, must send one request with label
        // a1, prices 10 and 20, and page 1.
        boxes.get(0).performClick();
        ((TextView) filter.findViewById(R.id.et_low_price)).setText("10");
        ((TextView) filter.findViewById(R.id.et_high_price)).setText("20");
        filter.findViewById(R.id.tv_filter_confirm).performClick();
        Request r = search(2);
        assertEquals("a1|10|20|1", String.join("|", r.param("labelList"), r.param("lowPrice"), r.param("highPrice"),
                r.param("pageNum")));
    }

    @Test
    public void quickFilterChipTogglesItsLabel() throws Exception {
        // The shortcut row is awaited as visible only after this style is set.
        EnvNames.mallKey = "mall";
        serve("search/labels", LABELS);
        serve("search/shortcutLabels", LABELS);
        open("{\"keyword\":\"milk\"}");
        await(() -> view(R.id.ll_shortcut).getVisibility() == View.VISIBLE);
        // Waits until the drawer shows the labels loaded from search/labels before the chips are
        // tapped.
        filterWithLabels();
        GridView chips = (GridView) view(R.id.gv_shortcusLabels);
        chips.getAdapter().getView(1, null, chips).performClick();
        assertEquals("a2", search(2).param("labelList"));
        chips.getAdapter().getView(1, null, chips).performClick();
        assertEquals("", search(3).param("labelList"));
        // labels loaded again keep the one header of the shortcut row
        int rows = list().getAdapter().getItemCount();
        ((SearchResultFragment) page.getFragmentManager().findFragmentById(android.R.id.content)).onShortcutLabelsLoaded(
                new ArrayList<>(new Gson().fromJson(LABELS, LabelListResp.class).getData().get(0).getAttrList()));
        assertEquals(rows, list().getAdapter().getItemCount());
    }

    @Test
    public void categoryTabsAndPopupSwitchTheCategory() throws Exception {
        open("{\"searchType\":\"1\",\"zsSearchType\":\"1\",\"keyword\":\"snack\",\"cateList\":["
                + "{\"categoryName\":\"drink\",\"configValue\":\"v0\",\"configType\":\"3\"},"
                + "{\"categoryName\":\"snack\",\"configValue\":\"v1\",\"configType\":\"4\"},"
                + "{\"categoryName\":\"home\",\"configValue\":\"v2\",\"configType\":\"3\"},"
                + "{\"categoryName\":\"\",\"configValue\":\"v3\",\"configType\":\"3\"},"
                + "{\"categoryName\":\"fruit\",\"configValue\":\"v4\",\"configType\":\"4\"}]}");
        List<String> sent = new ArrayList<>();
        // search(1) is called three times and each call returns the same first request; the page
        // opened with keyword snack sends v1, the entry named snack, with its configType 4 and v1
        // as labelList.
        sent.add(search(1).param("searchCate") + search(1).param("configType") + search(1).param("labelList"));
        assertEquals(View.VISIBLE, view(R.id.lin_cate_list).getVisibility());
        ((ViewGroup) view(R.id.rg_cate)).getChildAt(2).performClick();
        sent.add(search(2).param("searchCate") + search(2).param("configType"));
        view(R.id.iv_category_right_down).performClick();
        ViewGroup grid = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.fl_cate_grid);
        grid.getChildAt(0).performClick();
        sent.add(search(3).param("searchCate") + search(3).param("configType"));
        view(R.id.iv_category_right_down).performClick();
        grid = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.fl_cate_grid);
        // Child 3 gives fruit, the fifth entry, so the entry with an empty name takes no place in
        // the grid.
        grid.getChildAt(3).performClick();
        sent.add(search(4).param("searchCate") + search(4).param("configType"));
        assertEquals(Arrays.asList("v14v1", "v23", "v03", "v44"), sent);
    }

    @Test
    public void goodsTapOpensDetailAndSpecResultUpdatesQuantities() throws Exception {
        serve("search/goods", goods(1, 1));
        open("{\"keyword\":\"milk\"}");
        shows(1);
        row(1, R.id.item_list_view).performClick();
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(CYDLProxyActivity.class.getName(), detail.getComponent().getClassName());
        // The supplier code, the part number and the keyword travel to the detail page.
        assertEquals("s1|p0|milk", String.join("|", detail.getStringExtra("distributorCode"),
                detail.getStringExtra("cmmdtyCode"), detail.getStringExtra("searchText")));
        ItemClusterDisplayBean spec = new ItemClusterDisplayBean();
        spec.setNum("3");
        // 102 runs before 101: after a 102 result the next spec launch carries the returned
        // quantity 3, and after a 101 result it carries 0 although the result again holds 3.
        for (int resultCode : new int[]{102, 101}) {
            row(1, R.id.iv_goods_standard).performClick();
            ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
            assertEquals(GoodsDetailStandardActivity.class.getName(), started.intent.getComponent().getClassName());
            // The spec page is started for result with request code 106, and the result is fed
            // back with that same intent.
            assertEquals(106, started.requestCode);
            Intent result = new Intent().putExtra("goodsPosition", 0)
                    .putParcelableArrayListExtra("standardData", new ArrayList<Parcelable>(Collections.singletonList(spec)));
            shadowOf(page).receiveResult(started.intent, resultCode, result);
            row(1, R.id.iv_goods_standard).performClick();
            StandardParams params = (StandardParams) shadowOf(page).getNextStartedActivityForResult().intent
                    .getSerializableExtra("STANDARD_KEY_PARAMS");
            assertEquals(0, params.getPositionForGoods());
            assertEquals(resultCode == 102 ? "3" : "0", params.getStanList().get(0).getNum());
        }
    }

    @Test
    public void cartBadgeWhenLoggedInAndCartTap() throws Exception {
        serve("cart/num", "{\"code\":\"000000\",\"data\":{\"cartOneCount\":\"12\"}}");
        open("{\"keyword\":\"milk\"}");
        search(1);
        UserPrefs.saveLogin("u1");
        // Logging in after the page opened has no effect until the page resumes, which then asks
        // for the cart count once.
        controller.pause().resume();
        TextView count = (TextView) view(R.id.tv_cart_nums);
        await(() -> "12".equals(count.getText().toString()));
        assertEquals(View.VISIBLE, view(R.id.iv_cart_nums).getVisibility());
        assertEquals(1, sent("cart/num").size());
        serve("cart/num", "{\"code\":\"000000\",\"data\":{\"cartOneCount\":\"1234\"}}");
        controller.pause().resume();
        // A count of 1234 is shown as 999.
        await(() -> "999".equals(count.getText().toString()));
        view(R.id.rl_goods_cart).performClick();
        assertEquals(ShopCartActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchBoxScanBarOnScrollTopAndBack() throws Exception {
        // This style shows the scan button, as stylesShowTheirParts confirms.
        EnvNames.mallKey = "mall";
        serve("search/goods", goods(1, 20));
        open("{\"keyword\":\"milk\"}");
        shows(20);
        view(R.id.product_search).performClick();
        PSCSearchParameter parameter = shadowOf(page).getNextStartedActivity().getParcelableExtra("parameter");
        assertEquals("milk", parameter.getKeyword());
        view(R.id.iv_scan).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(ScanActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(1, scan.requestCode);
        // Two 300 px scrolls are expected to move the search bar up, giving a negative
        // translation.
        list().scrollBy(0, 300);
        list().scrollBy(0, 300);
        settle();
        assertTrue(view(R.id.lin_search_bar).getTranslationY() < 0);
        // The up button must bring the bar back to 0 and the list back to its first item.
        view(R.id.up_to_top).performClick();
        settle();
        assertEquals(0f, view(R.id.lin_search_bar).getTranslationY(), 0f);
        assertEquals(0, ((LinearLayoutManager) list().getLayoutManager()).findFirstVisibleItemPosition());
        view(R.id.product_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void stylesShowTheirParts() throws Exception {
        serve("search/goods", goods(1, 1));
        List<String> shown = new ArrayList<>();
        // Every mode opens a new page, and parts are read in the order back, scan, reduction tab,
        // hai_B_name and supplier of the first row; for example "10010" for hnbc shows only the
        // back button and hai_B_name.
        for (String mode : new String[]{"mall", "master", "hnbc"}) {
            EnvNames.mallKey = mode;
            open("{\"keyword\":\"milk\"}");
            shows(1);
            StringBuilder parts = new StringBuilder();
            for (View part : new View[]{view(R.id.product_back), view(R.id.iv_scan), view(R.id.floating_reduction_sort),
                    view(R.id.hai_B_name), row(1, R.id.tv_supplier)}) {
                parts.append(part.getVisibility() == View.VISIBLE ? "1" : "0");
            }
            shown.add(parts.toString());
        }
        assertEquals(Arrays.asList("11101", "11001", "10010"), shown);
    }

    @Test
    public void loginEventAndNewSearchReload() throws Exception {
        serve("search/goods", goods(2, 20));
        open("{\"keyword\":\"milk\"}");
        shows(20);
        list().scrollBy(0, 3000);
        shows(40);
        // The event bus delivers on the calling thread when that is the main looper's thread, as
        // it is for this test, so both events reach the page during these calls.
        EventBus.getDefault().post(new SrcUserEvent(1));
        EventBus.getDefault().post(new SrcUserEvent(0));
        // The two events together give a single reload, of page 1 with the same keyword, which the
        // final count of 4 confirms.
        Request login = search(3);
        assertEquals("milk|1", login.param("searchText") + "|" + login.param("pageNum"));
        shows(20);
        // A new intent with another keyword must search again at once and show the keyword in the
        // search box.
        controller.newIntent(intent("{\"keyword\":\"tea\"}"));
        assertEquals("tea", search(4).param("searchText"));
        assertEquals("tea", ((TextView) view(R.id.product_search)).getText().toString());
        settle();
        // After the looper runs, no request beyond the four is sent.
        assertEquals(4, sent("search/goods").size());
    }

    @Test
    public void distributorAdapterShowsTagsAndReportsTap() throws Exception {
        open("{\"keyword\":\"milk\"}");
        DistributorVo shop = new Gson().fromJson("{\"distributorName\":\"Shop\",\"brandList\":[{\"brandName\":\"B1\"},"
                + "{\"brandName\":\"B2\"}],\"categoryList\":[{\"categoryName\":\"C1\"}]}", DistributorVo.class);
        RecyclerView shops = new RecyclerView(page);
        shops.setLayoutManager(new LinearLayoutManager(page));
        // The adapter is tried on its own: the page is opened only to give it a context, and its
        // content is replaced by a bare list holding one distributor.
        DistributorAdapter adapter = new DistributorAdapter(page, true);
        List<Object> tapped = new ArrayList<>();
        adapter.setOnDistributorClickListener((vo, position, showAll) -> tapped.addAll(Arrays.asList(vo, position, showAll)));
        adapter.setDistributors(Collections.singletonList(shop));
        shops.setAdapter(adapter);
        page.setContentView(shops);
        settle();
        View item = shops.getChildAt(0);
        assertEquals("Shop", ((TextView) item.findViewById(R.id.tv_distributor_name)).getText().toString());
        ViewGroup brands = item.findViewById(R.id.flowlayout_brandList);
        ViewGroup categories = item.findViewById(R.id.flowlayout_categoryList);
        assertEquals("B2|C1", ((TextView) brands.getChildAt(1)).getText() + "|" + ((TextView) categories.getChildAt(0)).getText());
        item.findViewById(R.id.tv_distributor_all_product).performClick();
        // The tap on all products must report the distributor, its position 0 and true.
        assertEquals(Arrays.asList(shop, 0, true), tapped);
    }
}
