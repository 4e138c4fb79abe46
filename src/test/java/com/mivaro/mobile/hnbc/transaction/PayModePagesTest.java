/*
 * Drives the instalment and pre-stored deposit pay pages against the stub server and checks what
 * each page shows, what it sends and where it goes next. Pages reached from an order come from the
 * intent that the order detail starts. Pages reached from the cart are built from intents made
 * here. The static CashierPay test flags decide the cashier's answer, so each test sets them
 * before the tap that pays. After a successful payment the pages finish with result code 105 and
 * open PayResultActivity. After a failed or cancelled payment they offer a way back to the
 * pending-payment order list.
 */
package com.mivaro.mobile.hnbc.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.Gson;
import com.mivaro.mobile.hnbc.AppTest;
import com.mivaro.mobile.hnbc.R;
import com.mivaro.mobile.hnbc.base.payresult.ui.PayResultActivity;
import com.mivaro.mobile.hnbc.common.utils.TimesUtils;
import com.mivaro.mobile.hnbc.transaction.pscshoppingcart.cart2.custom.PSCProductInventoryDialog;
import com.mivaro.mobile.hnbc.transaction.pscshoppingcart.cart3.ui.PSCPayModeInstalmentInfoActivity;
import com.mivaro.mobile.hnbc.transaction.pscshoppingcart.cart3.ui.PSCPayModePrestoredActivity;
import com.mivaro.mobile.hnbc.workbench.miningsales.ui.MiningSalesOrderDetailActivity;
import com.mivaro.mobile.paysdk.pay.CashierPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.PayModeStamp;
import com.mivaro.stub.server.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PayModePagesTest extends AppTest {
    /**
     * Amounts here are strings in minor units. The balance 123456 shows as ¥1234.56, totalAmount
     * 130000 as ¥1300.00, and totalFee 1550 as ¥15.50. The second entry carries only a term count,
     * yet it still makes a second grid cell.
     */
    private static final String STAMP = "{\"payChannelCode\":\"CH\",\"balance\":\"123456\",\"instalmentInfos\":["
            + "{\"finalPayAmount\":\"12850\",\"instalments\":3,\"totalAmount\":\"130000\",\"totalFee\":\"1550\"},"
            + "{\"instalments\":6}]}";

    /**
     * The CashierPay flags are static and outlive a test, so they are cleared afterwards.
     * Otherwise a paid or cancelled answer would carry into the next test's pages.
     */
    @After
    public void unpaid() {
        CashierPay.setPaidForTest(false);
        CashierPay.setCancelledForTest(false);
    }

    /** Taps a button behind the double-click guard, a second after the guard's last click. */
    private static void tap(Activity a, int id) {
        // Calling the guard first records a click at the current clock time. The one-second idle
        // then puts the real click past that point, whatever clicks earlier code made.
        TimesUtils.isFastDoubleClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        a.findViewById(id).performClick();
    }

    /** The pay page the order detail opens for an order with the given pay way. */
    private Intent payPageOf(String payWay) throws Exception {
        // The detail response carries the caller's pay way and the shared stamp. Its b2cOrderNo
        // "B1" comes back later as the deposit payment's result extra.
        serve("order/detail", "{\"code\":\"000000\",\"data\":{\"orderCode\":\"O1\",\"b2cOrderNo\":\"B1\","
                + "\"totalAmount\":\"128.5\",\"payWay\":\"" + payWay + "\",\"payModeStamp\":" + STAMP + "}}");
        MiningSalesOrderDetailActivity detail = Robolectric.buildActivity(MiningSalesOrderDetailActivity.class,
                new Intent().putExtra("orderCode", "O1")).setup().get();
        // The pay button is clicked only once the detail text is filled, which shows the order
        // response has been applied.
        await(() -> !text(detail, R.id.tv_order_detail).isEmpty());
        detail.findViewById(R.id.btn_pay_order).performClick();
        // Only the started intent is returned. Each test builds the page class it expects from
        // that intent's extras.
        return shadowOf(detail).getNextStartedActivity();
    }

    /**
     * The cart path passes the stamp as a parsed PayModeStamp object rather than as JSON. Its
     * remarks "r" is checked later as a field of the cart/submit request.
     */
    private PSCPayModeInstalmentInfoActivity cartInstalment() {
        Intent intent = new Intent().putExtra("source_from", "购物车").putExtra("totalAmountNum", "50.00")
                .putExtra("paytype", "1").putExtra("cart4Type", "01").putExtra("remarks", "r")
                .putExtra("PayModeStamp", new Gson().fromJson(STAMP, PayModeStamp.class));
        return Robolectric.buildActivity(PSCPayModeInstalmentInfoActivity.class, intent).setup().get();
    }

    private static Intent nextStarted(Activity a) {
        // Peeking does not consume the intent, so the get that follows returns the same one.
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void instalmentFromOrderShowsTermsAndPays() throws Exception {
        // A page opened with no stamp still renders the amount it was given, formatted with two
        // decimals as ¥9.50.
        PSCPayModeInstalmentInfoActivity none = Robolectric.buildActivity(PSCPayModeInstalmentInfoActivity.class,
                new Intent().putExtra("source_from", "订单列表").putExtra("totalAmountNum", "9.50")).setup().get();
        assertEquals("¥9.50", text(none, R.id.cart3_goods_total_amount_num));
        PSCPayModeInstalmentInfoActivity a = Robolectric.buildActivity(PSCPayModeInstalmentInfoActivity.class,
                payPageOf("07")).setup().get();
        assertEquals("¥128.50", text(a, R.id.cart3_goods_total_amount_num));
        assertEquals("可用额度：¥1234.56", text(a, R.id.cart3_payment_balance));
        GridView grid = a.findViewById(R.id.cart3_instalmentinfo_grid);
        assertEquals(2, grid.getAdapter().getCount());
        // Picking the first term shows its total and fee converted from minor units. The confirm
        // label keeps the order total 128.5 as ¥128.50, not the term's own final amount.
        grid.getAdapter().getView(0, null, grid).performClick();
        assertEquals("应还总额 ¥1300.00（含手续费 ¥15.50）", text(a, R.id.cart3_actual_total_amount_num));
        assertEquals("确认支付 ¥128.50", text(a, R.id.cart3_leye_payment_confirm));
        serve("order/instalmentPay", "{\"code\":\"000000\",\"data\":{\"orderNo\":\"PAY3\"}}");
        // CashierPay is still unpaid, so although the server answers success the page shows the
        // failure toast and stays open.
        tap(a, R.id.cart3_leye_payment_confirm);
        await(() -> "订单支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        StubServer.Request pay = sent("order/instalmentPay").get(0);
        assertEquals("O1", pay.param("orderId"));
        // The chosen term's finalPayAmount 12850 and term count 3 are sent as strings, alongside
        // the stamp's channel code.
        assertTrue(pay.param("instalmentInfo").contains("\"payChannelCode\":\"CH\",\"payMoney\":\"12850\",\"instalment\":\"3\""));
        // The same tap with the paid flag set finishes the page with 105 and opens the result page
        // for order O1.
        CashierPay.setPaidForTest(true);
        tap(a, R.id.cart3_leye_payment_confirm);
        await(a::isFinishing);
        assertEquals(105, shadowOf(a).getResultCode());
        Intent result = shadowOf(a).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("O1", result.getStringExtra("orderId"));
    }

    @Test
    public void cartSubmitShortOfStockOrRefused() throws Exception {
        PSCPayModeInstalmentInfoActivity a = cartInstalment();
        // A non-empty failedProds list makes the page show the inventory dialog instead of a plain
        // alert.
        serve("cart/submit", "{\"code\":\"E1\",\"msg\":\"库存\",\"data\":{\"failedProds\":[{\"productName\":\"Rice\"}]}}");
        tap(a, R.id.cart3_leye_payment_confirm);
        await(() -> ShadowDialog.getLatestDialog() instanceof PSCProductInventoryDialog);
        assertEquals("r", sent("cart/submit").get(0).param("remarks"));
        // Confirming the dialog finishes the page at once, with no await needed, and with result
        // 105.
        ShadowDialog.getLatestDialog().findViewById(R.id.inventory_confirm).performClick();
        assertTrue(a.isFinishing());
        assertEquals(105, shadowOf(a).getResultCode());
        PSCPayModeInstalmentInfoActivity b = cartInstalment();
        // Without failedProds, the server's msg is shown in an alert instead.
        serve("cart/submit", "{\"code\":\"E2\",\"msg\":\"下单失败\"}");
        tap(b, R.id.cart3_leye_payment_confirm);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("下单失败", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void cartPayRoutesByCashierAnswer() throws Exception {
        // This single submit response serves all three pages below. The orderIds entries in order
        // give the joined "A,B".
        serve("cart/submit", "{\"code\":\"000000\",\"data\":{\"orderNo\":\"PAY5\",\"orderIds\":["
                + "{\"b2cOrderNo\":\"A\",\"fxOrderNo\":\"FA\"},{\"b2cOrderNo\":\"B\",\"fxOrderNo\":\"FB\"}]}}");
        PSCPayModeInstalmentInfoActivity a = cartInstalment();
        tap(a, R.id.cart3_leye_payment_confirm);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog fail = ShadowAlertDialog.getLatestAlertDialog();
        // When the cashier does not report payment, the alert's positive button opens the
        // pending-payment list. It passes on the page's cart source and finishes the page.
        assertEquals("订单支付失败，请到待支付订单中重新支付", shadowOf(fail).getMessage());
        fail.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent list = shadowOf(a).getNextStartedActivity();
        assertEquals("待支付", list.getStringExtra("fromFlag"));
        assertEquals("购物车", list.getStringExtra("source_from"));
        assertTrue(a.isFinishing());
        CashierPay.setPaidForTest(true);
        PSCPayModeInstalmentInfoActivity b = cartInstalment();
        tap(b, R.id.cart3_leye_payment_confirm);
        // When paid, the result intent joins each entry's b2cOrderNo with commas, in response
        // order.
        Intent result = nextStarted(b);
        assertEquals("A,B", result.getStringExtra("b2cOrderNos"));
        // The result page is built from that intent to show that it reads the same extra.
        Activity page = Robolectric.buildActivity(PayResultActivity.class, result).setup().get();
        assertTrue(text(page, R.id.tv_pay_result).contains("b2cOrderNos: A,B"));
        // A cancelled answer shows the cancel-pay string. Its negative button also leads to the
        // pending-payment list.
        CashierPay.setCancelledForTest(true);
        PSCPayModeInstalmentInfoActivity c = cartInstalment();
        tap(c, R.id.cart3_leye_payment_confirm);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && c.getString(R.string.psc_act_cart2_cancel_pay)
                .equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("待支付", shadowOf(c).getNextStartedActivity().getStringExtra("fromFlag"));
    }

    @Test
    public void depositPageLoadsSendsCodeAndPays() throws Exception {
        // Deposit amounts are already in major units, unlike the stamp: 88 shows as ¥88.00 and
        // 1000.5 as ¥1000.50.
        serve("deposit/info", "{\"code\":\"000000\",\"data\":{\"totalPay\":\"88\",\"usableDeposit\":\"1000.5\","
                + "\"phoneNo\":\"13800000000\"}}");
        PSCPayModePrestoredActivity a = Robolectric.buildActivity(PSCPayModePrestoredActivity.class,
                payPageOf("05")).setup().get();
        // The wait is on the phone number, since it is the field this test waits for before
        // reading the others.
        await(() -> text(a, R.id.verification_code_tips).contains("13800000000"));
        assertEquals("¥88.00", text(a, R.id.cart3_prestored_pay_num));
        assertEquals("¥1000.50", text(a, R.id.cart3_prestored_balance));
        // The order code O1 from the detail is sent as b2bOrderNo.
        assertEquals("O1", sent("deposit/info").get(0).param("b2bOrderNo"));
        serve("deposit/smsCode", "{\"code\":\"000000\"}");
        a.findViewById(R.id.get_code).performClick();
        await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The code button stays unclickable during the countdown. After 61 idle seconds its label
        // returns to the resend text.
        assertFalse(a.findViewById(R.id.get_code).isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取", text(a, R.id.get_code));
        tap(a, R.id.confirm);
        // With an empty code the page only toasts, and no deposit/pay request is made.
        assertEquals("验证码不能为空，请输入验证码", ShadowToast.getTextOfLatestToast());
        assertTrue(sent("deposit/pay").isEmpty());
        CashierPay.setPaidForTest(true);
        serve("deposit/pay", "{\"code\":\"000000\"}");
        ((EditText) a.findViewById(R.id.verification_code)).setText("1234");
        tap(a, R.id.confirm);
        await(a::isFinishing);
        // The typed code is sent as smsCode. The result carries the detail's b2cOrderNo "B1".
        assertEquals("1234", sent("deposit/pay").get(0).param("smsCode"));
        assertEquals(105, shadowOf(a).getResultCode());
        Intent result = shadowOf(a).getNextStartedActivity();
        assertEquals("B1", result.getStringExtra("b2cOrderNos"));
    }

    @Test
    public void depositFailures() throws Exception {
        // A failing info response shows the server msg in an alert, and its positive button
        // finishes the page.
        serve("deposit/info", "{\"code\":\"E1\",\"msg\":\"无预存款\"}");
        PSCPayModePrestoredActivity a = Robolectric.buildActivity(PSCPayModePrestoredActivity.class,
                payPageOf("05")).setup().get();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("无预存款", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
        // Resetting ensures the next wait can only be satisfied by a dialog shown by page b.
        ShadowAlertDialog.reset();
        // Page b gets only an order number, and the E1 info response from before still applies to
        // it.
        PSCPayModePrestoredActivity b = Robolectric.buildActivity(PSCPayModePrestoredActivity.class,
                new Intent().putExtra("b2bOrderNo", "O2")).setup().get();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null); // b's deposit info fails too, before its payment
        // A non-success code for the SMS request gives the send-failed toast.
        serve("deposit/smsCode", "{\"code\":\"E2\"}");
        b.findViewById(R.id.get_code).performClick();
        await(() -> "验证码发送失败".equals(ShadowToast.getTextOfLatestToast()));
        // The server accepts the payment, but CashierPay is unpaid, so the failure alert appears.
        // Its positive button opens the order list with the order-list source and finishes page b.
        serve("deposit/pay", "{\"code\":\"000000\"}");
        ((EditText) b.findViewById(R.id.verification_code)).setText("1234");
        tap(b, R.id.confirm);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "订单支付失败，请到待支付订单中重新支付".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("订单列表", shadowOf(b).getNextStartedActivity().getStringExtra("source_from"));
        assertTrue(b.isFinishing());
    }
}
