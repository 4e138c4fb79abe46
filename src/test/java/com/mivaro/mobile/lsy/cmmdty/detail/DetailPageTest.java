/*
 * Base for the detail-page tests: serves canned replies for every call the page makes, opens the
 * page through the app's own intent and reads its module list back as text. DETAIL ends its data
 * object with a %s slot that serveAll fills with extra fields. serveAll also registers the
 * cluster, parameter, cart count, service and address replies that openLoaded waits for. shown()
 * forces a tall layout so every row is bound, then collects visible texts depth first. chain(),
 * clickRow() and list() all read the same RecyclerView.
 */
package com.mivaro.mobile.lsy.cmmdty.detail;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.hnbc.AppTest;
import com.mivaro.mobile.lsy.base.customview.pulltorefresh.PullToRefreshRecyclerView;
import com.mivaro.mobile.lsy.cmmdty.detail.adapter.ModuleAdapter;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.CmmdtyDetailChildModule;
import com.mivaro.mobile.lsy.cmmdty.detail.ui.CYDLProxyActivity;

import org.robolectric.Robolectric;

/**
 * Opens the detail page the way the app does and reads what it shows.
 */
public abstract class DetailPageTest extends AppTest {

    /**
     * The %s sits just before the closing braces of data, so an extra starting with a comma adds
     * fields, and an empty one still leaves valid JSON.
     */
    static final String DETAIL = "{\"code\":\"000000\",\"data\":{\"cmmdtyCode\":\"C1\",\"cmmdtyName\":\"绿茶\","
            + "\"price\":\"12.50\",\"distributorCode\":\"S1\",\"distributorName\":\"茶叶店\",\"detailUrl\":\"http://h/d\","
            + "\"leftTime\":1500,\"ruleList\":[{\"tagName\":\"满赠\",\"tagContent\":\"买二赠一\"}],"
            + "\"promotionList\":[{\"activityTag\":\"限时\",\"activityMsg\":\"直降2元\"}],"
            + "\"subCmmdtyList\":[{\"subCmmdtyName\":\"小杯\",\"subCmmdtyNum\":\"2\",\"activityList\":["
            + "{\"activityType\":\"5\",\"activityTag\":\"返现\",\"activityMsg\":\"返5元\",\"appendMsg\":[\"再返1元\"]},"
            + "{\"activityType\":\"1\",\"activityTag\":\"隐藏\",\"activityMsg\":\"不显示\"}]}],"
            + "\"couponList\":[\"满100减10\"],\"recommendList\":[\"红茶\",\"花茶\"],"
            + "\"evaluateProduct\":{\"userName\":\"amy\",\"content\":\"好喝\"},"
            + "\"evaluateInfo\":{\"totalCount\":\"8\",\"goodRate\":\"99%\"}%s}}";

    /** Serves every call of the page; extra is added to the detail data. */
    void serveAll(String extra) throws Exception {
        serve("cmmdty/detail", DETAIL.replace("%s", extra));
        serve("cmmdty/itemCluster", "{\"code\":\"000000\",\"data\":{\"itemClusterVO\":{\"itemClusterDisplay\":"
                + "[{\"partNumber\":\"C1-1\",\"characterValueDisplayName\":\"罐装\",\"price\":\"12.50\",\"num\":\"0\"}]}}}");
        serve("cmmdty/paramInfo", "{\"code\":\"000000\",\"data\":{\"visibleParamList\":[{\"paramName\":\"产地\","
                + "\"paramValue\":\"杭州\"},{\"paramName\":\"重量\",\"paramValue\":\"250g\"}],"
                + "\"coreParamList\":[{\"paramName\":\"保质期\",\"paramValue\":\"18个月\"}]}}");
        serve("cart/count", "{\"code\":\"000000\",\"data\":{\"cartOneCount\":\"3\"}}");
        serve("cmmdty/server", "{\"code\":\"000000\",\"data\":[\"正品保障\",\"七天退换\"]}");
        serve("address/default", "{\"code\":\"000000\",\"data\":{\"address\":\"西湖区\"}}");
    }

    /** Starts the page through SuningIntent.toCommodityDetail from another page. */
    CYDLProxyActivity open() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The third argument becomes part of the page title.
        new SuningIntent(from).toCommodityDetail("S1", "C1", "茶");
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(CYDLProxyActivity.class, intent).setup().get();
    }

    /** Opens the page and waits until every call has been shown. */
    CYDLProxyActivity openLoaded() {
        CYDLProxyActivity page = open();
        // Each condition reads the output of a different reply, so returning means all of them
        // have been applied; the badge 3 comes from cart/count.
        await(() -> shown(page).contains("罐装") && shown(page).contains("西湖区") && shown(page).contains("七天退换")
                && shown(page).contains("250g") && "3".equals(text(page, R.id.tv_cart_num)));
        return page;
    }

    /** The page's modules as "type:id", in order. */
    static String chain(Activity page) {
        StringBuilder text = new StringBuilder();
        for (CmmdtyDetailChildModule module : ((ModuleAdapter) list(page).getAdapter()).getModules()) {
            text.append(module.getType()).append(':').append(module.getId()).append(' ');
        }
        // trim drops the trailing space written after the last module.
        return text.toString().trim();
    }

    static RecyclerView list(Activity page) {
        // The module list is the RecyclerView inside the pull-to-refresh wrapper.
        return ((PullToRefreshRecyclerView) page.findViewById(R.id.ptr_detail)).getRefreshableView();
    }

    /** The texts of the shown rows, in order. */
    static String shown(Activity page) {
        RecyclerView list = list(page);
        // The list is 480 wide and 100000 tall so every row fits and is bound; rows past a normal
        // screen height would otherwise not exist as children.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 100000);
        StringBuilder text = new StringBuilder();
        collect(list, text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        // A hidden view is skipped together with all its children, so GONE rows add nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // Every text ends with '|', so an empty text leaves '||', as in the rule row.
            text.append(((TextView) view).getText()).append('|');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** Clicks the row whose title is the given text. */
    static void clickRow(Activity page, String title) {
        RecyclerView list = list(page);
        // shown is called for its layout, so every row exists as a child before the search.
        shown(page);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView titleView = list.getChildAt(i).findViewById(R.id.tv_module_title);
            // Rows without a title view are skipped, and contentEquals compares the String with
            // the CharSequence text.
            if (titleView != null && title.contentEquals(titleView.getText())) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        // Reached only when no laid-out row has that title.
        throw new AssertionError("no row " + title);
    }
}
