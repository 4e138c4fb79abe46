/*
 * Drives the order-detail screen in Robolectric against canned server replies. It checks how each
 * reply becomes screen text, a toast, a follow-up request or a started activity. Every step
 * registers a reply for a path, triggers the action, then waits for a visible effect, because the
 * requests finish asynchronously and asserting at once would race them. open() and click() wrap
 * that register, act and wait order. tapOrderInList() reaches the detail through the real list
 * screen, so the intent under test is the one the app builds. The paid flag on CashierPay is
 * static and is reset after every test.
 */
package com.mivaro.mobile.hnbc.workbench.miningsales.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.hnbc.AppTest;
import com.mivaro.mobile.hnbc.HomeNavigator;
import com.mivaro.mobile.hnbc.R;
import com.mivaro.mobile.hnbc.SuningApplication;
import com.mivaro.mobile.hnbc.base.payresult.ui.PayResultActivity;
import com.mivaro.mobile.hnbc.transaction.pscshoppingcart.cart3.ui.PSCPayModePrestoredActivity;
import com.mivaro.mobile.hnbc.workbench.miningsales.ui.MiningSalesListActivity;
import com.mivaro.mobile.hnbc.workbench.miningsales.ui.MiningSalesOrderDetailActivity;
import com.mivaro.mobile.hnbc.workbench.miningsales.ui.OrderInfoActivity;
import com.mivaro.mobile.paysdk.pay.CashierPay;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class OrderOperateDetailTest extends AppTest {
    /**
     * Each field of this success reply feeds a later assertion: orderPkId P1 is sent on cancel,
     * tbcId T1 on review, merchantOrderId M1 on sign, customerCode C1 on pay info and cartType 02
     * on the order-info query. totalAmount 128.5 is expected back with two decimals.
     */
    private static final String DETAIL = "{\"code\":\"000000\",\"data\":{\"orderCode\":\"O1\",\"orderPkId\":\"P1\","
            + "\"b2cOrderNo\":\"B1\",\"customerCode\":\"C1\",\"statusName\":\"待支付\",\"totalAmount\":\"128.5\","
            + "\"payWay\":\"01\",\"tbcId\":\"T1\",\"merchantOrderId\":\"M1\",\"cartType\":\"02\","
            + "\"items\":[{\"skuCode\":\"S1\",\"productName\":\"Rice\",\"quantity\":\"2\"}]}}";

    @After
    public void unpaid() {
        // The static paid flag that paidOrderOpensPayResult turns on is switched off here, so the
        // next test does not start out treated as paid.
        CashierPay.setPaidForTest(false);
    }

    private MiningSalesOrderDetailActivity open(String detail) throws IOException {
        // Opens the detail with only the orderCode extra O1, the same code the canned reply
        // carries.
        return open(detail, new Intent().putExtra("orderCode", "O1"));
    }

    private MiningSalesOrderDetailActivity open(String detail, Intent intent) throws IOException {
        // The reply is registered before the activity is built, because setup() runs the lifecycle
        // that sends the detail request.
        serve("order/detail", detail);
        MiningSalesOrderDetailActivity a = Robolectric.buildActivity(MiningSalesOrderDetailActivity.class, intent).setup().get();
        // The summary text fills only after the asynchronous reply has been applied, so callers
        // may read views directly once this returns.
        await(() -> !text(a, R.id.tv_order_detail).isEmpty());
        return a;
    }

    /** Opens the unpaid order list as an agent, taps its order and closes the list; gives what the tap starts. */
    private Intent tapOrderInList() throws Exception {
        // The agent flag is saved before the list is built, so the list sees it when it starts.
        SuningApplication.getInstance().getPSCUserService().save(new JSONObject().put("agent", true));
        // One page with one row, so the adapter count reaching 1 signals that the list reply has
        // landed.
        serve("order/list", "{\"code\":\"000000\",\"data\":{\"totalPage\":1,\"dataList\":[{\"orderCode\":\"O1\"}]}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The list is reached through the navigator from a plain host activity, so the intent and
        // its status filter are the ones the app builds; that started intent is then fed to
        // buildActivity.
        new HomeNavigator(host).gotoOrderList("待支付", "");
        ActivityController<MiningSalesListActivity> controller = Robolectric.buildActivity(MiningSalesListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        Activity list = controller.get();
        // The first fragment whose user-visible hint is set is the tab being shown, and its list
        // view holds the row.
        ListView rows = list.getFragmentManager().getFragments().stream().filter(Fragment::getUserVisibleHint)
                .findFirst().get().getView().findViewById(R.id.lv_order_list);
        await(() -> rows.getAdapter().getCount() == 1);
        // Row 0 is built through the adapter and clicked directly; it need not be attached for its
        // click listener to fire.
        rows.getAdapter().getView(0, null, rows).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        // The list is destroyed before returning, so only the detail activity stays alive for the
        // caller.
        controller.destroy();
        return detail;
    }

    /**
     * The toast is the only sign that the asynchronous reply has been handled, so callers check
     * request parameters only after this returns.
     */
    private void click(Activity a, int id, String path, String reply, String toast) throws IOException {
        serve(path, reply);
        a.findViewById(id).performClick();
        await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void orderTappedInListShowsDetailAndCancelMapsReplies() throws Exception {
        MiningSalesOrderDetailActivity a = open(DETAIL, tapOrderInList());
        // The amount 128.5 from the reply is shown as ¥128.50, padded to two decimals.
        assertEquals("订单号：O1\n状态：待支付\n金额：¥128.50", text(a, R.id.tv_order_detail));
        assertEquals("Rice × 2", ((TextView) ((LinearLayout) a.findViewById(R.id.ll_order_items)).getChildAt(0)).getText());
        assertEquals("O1", sent("order/detail").get(0).param("orderCode"));
        click(a, R.id.btn_cancel_order, "order/cancel", "{\"code\":\"000000\"}", "订单已取消");
        // A successful cancel sends the primary key P1, not the order code O1.
        assertEquals("P1", sent("order/cancel").get(0).param("orderPkId"));
        // A second detail request after the successful cancel shows that the screen reloads the
        // order.
        await(() -> sent("order/detail").size() == 2);
        // On a failing code the server's msg becomes the toast.
        click(a, R.id.btn_cancel_order, "order/cancel", "{\"code\":\"E4\",\"msg\":\"已发货\"}", "已发货");
        // A reply that is a JSON array rather than an object falls back to the fixed failure
        // toast.
        click(a, R.id.btn_cancel_order, "order/cancel", "[]", "订单取消失败");
    }

    @Test
    public void detailWithoutDataOrWithFailCode() throws Exception {
        // A success code with no data block is treated as a missing order and hides the action
        // bar; a non-success code gives the load-failure text instead.
        MiningSalesOrderDetailActivity empty = open("{\"code\":\"000000\"}");
        assertEquals("没有该订单", text(empty, R.id.tv_order_detail));
        assertEquals(View.GONE, empty.findViewById(R.id.ll_order_actions).getVisibility());
        assertEquals("订单详情加载失败", text(open("{\"code\":\"E2\"}"), R.id.tv_order_detail));
    }

    @Test
    public void reviewRoutesByPayWay() throws Exception {
        MiningSalesOrderDetailActivity a = open(DETAIL);
        // payWay 05 in the review reply routes to the prestored-pay screen, which gets the order
        // code as b2bOrderNo.
        serve("order/review", "{\"code\":\"000000\",\"data\":{\"orderReviewRspDTO\":{\"payWay\":\"05\"}}}");
        a.findViewById(R.id.btn_review_order).performClick();
        // peek waits without consuming, so the get that follows still returns the started intent.
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent deposit = shadowOf(a).getNextStartedActivity();
        assertEquals(PSCPayModePrestoredActivity.class.getName(), deposit.getComponent().getClassName());
        assertEquals("O1", deposit.getStringExtra("b2bOrderNo"));
        assertEquals("T1", sent("order/review").get(0).param("tbcId"));
        // payWay 02 starts nothing and only shows a toast.
        click(a, R.id.btn_review_order, "order/review",
                "{\"code\":\"000000\",\"data\":{\"orderReviewRspDTO\":{\"payWay\":\"02\"}}}", "订单已审核，请线下付款");
        // exitPay is registered first because the 01 reply asks for online payment. With the paid
        // flag off that payment fails, and the screen sends exitPay with orderInfo PAY9 as
        // merchantOrderId.
        serve("order/exitPay", "{\"code\":\"000000\"}");
        click(a, R.id.btn_review_order, "order/review", "{\"code\":\"000000\",\"data\":{\"orderReviewRspDTO\":"
                + "{\"payWay\":\"01\"},\"payOnlineVo\":{\"isSuccess\":\"000000\",\"orderInfo\":\"PAY9\"}}}", "订单支付失败");
        // The wait also expects the detail to have been requested a third time in this test.
        await(() -> sent("order/exitPay").size() == 1 && sent("order/detail").size() == 3);
        assertEquals("PAY9", sent("order/exitPay").get(0).param("merchantOrderId"));
        // A failing review shows its msg as the toast.
        click(a, R.id.btn_review_order, "order/review", "{\"code\":\"E8\",\"msg\":\"审核不通过\"}", "审核不通过");
    }

    @Test
    public void signAndItemChangeMapReplies() throws Exception {
        MiningSalesOrderDetailActivity a = open(DETAIL);
        // Sign counts as successful only when data is a non-empty array: one empty object gives
        // the success toast and an empty array gives the failure toast.
        click(a, R.id.btn_sign_order, "order/sign", "{\"code\":\"000000\",\"data\":[{}]}", "签约成功");
        assertEquals("M1", sent("order/sign").get(0).param("merchantOrder"));
        click(a, R.id.btn_sign_order, "order/sign", "{\"code\":\"000000\",\"data\":[]}", "签约失败");
        // The first item row is itself clickable and sends an item-change request carrying its
        // skuCode.
        View item = ((LinearLayout) a.findViewById(R.id.ll_order_items)).getChildAt(0);
        // A failing item change shows its msg; the success reply that follows shows the fixed
        // changed toast.
        serve("order/itemChange", "{\"code\":\"E40\",\"msg\":\"缺货\"}");
        item.performClick();
        await(() -> "缺货".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("S1", sent("order/itemChange").get(0).param("skuCode"));
        serve("order/itemChange", "{\"code\":\"000000\"}");
        item.performClick();
        await(() -> "商品已变更".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void paidOrderOpensPayResult() throws Exception {
        MiningSalesOrderDetailActivity a = open(DETAIL);
        // The first pay-info request fails, and its msg becomes the toast while the paid flag is
        // still off.
        click(a, R.id.btn_pay_order, "order/payInfo", "{\"code\":\"E5\",\"msg\":\"超时\"}", "超时");
        // With the paid flag on, a success reply carrying PAY1 is treated as paid: the detail
        // finishes itself and starts the pay-result page.
        CashierPay.setPaidForTest(true);
        serve("order/payInfo", "{\"code\":\"000000\",\"data\":\"PAY1\"}");
        a.findViewById(R.id.btn_pay_order).performClick();
        await(a::isFinishing);
        // get(1) is the second pay-info request, the one made after the failure.
        assertEquals("C1", sent("order/payInfo").get(1).param("customerCode"));
        Intent result = shadowOf(a).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(PayResultActivity.class, result).setup().get();
        String shown = text(page, R.id.tv_pay_result);
        // The result page's text carries the order code, the b2c order number and the order list
        // as its source.
        assertTrue(shown.contains("orderId: O1") && shown.contains("b2cOrderNo: B1") && shown.contains("source: 订单列表"));
    }

    @Test
    public void orderInfoQueriesAndSubmits() throws Exception {
        MiningSalesOrderDetailActivity a = open(DETAIL);
        a.findViewById(R.id.btn_order_info).performClick();
        // One intent builds the info screen twice: first with a failing reply to check the failure
        // toast, then with data to check filling and submitting.
        Intent open = shadowOf(a).getNextStartedActivity();
        serve("order/info", "{\"code\":\"E9\"}");
        Robolectric.buildActivity(OrderInfoActivity.class, open).setup();
        await(() -> "订单信息加载失败".equals(ShadowToast.getTextOfLatestToast()));
        serve("order/info", "{\"code\":\"000000\",\"data\":{\"customerCode\":\"C9\",\"customerName\":\"Li\","
                + "\"contactInfo\":\"139\",\"products\":[{\"productCode\":\"G1\",\"productName\":\"Rice\"},"
                + "{\"productCode\":\"G2\",\"productName\":\"Oil\"}]}}");
        OrderInfoActivity info = Robolectric.buildActivity(OrderInfoActivity.class, open).setup().get();
        await(() -> "C9".equals(text(info, R.id.et_customer_code)));
        // get(1) is the query made by the second info screen; its cartType 02 comes from the
        // detail reply.
        assertEquals("02", sent("order/info").get(1).param("cartType"));
        ((EditText) info.findViewById(R.id.et_customer_name)).setText("Wang");
        // A failed submit leaves the screen open; only the successful one below finishes it.
        click(info, R.id.btn_submit_order, "order/submit", "{\"code\":\"E7\"}", "订单提交失败");
        assertFalse(info.isFinishing());
        click(info, R.id.btn_submit_order, "order/submit", "{\"code\":\"000000\"}", "订单已提交");
        assertTrue(info.isFinishing());
        assertEquals("Wang", sent("order/submit").get(1).param("customerName"));
        // The product codes of the info reply are sent joined by commas, in the reply's order.
        assertEquals("G1,G2", sent("order/submit").get(1).param("productCodes"));
    }
}
