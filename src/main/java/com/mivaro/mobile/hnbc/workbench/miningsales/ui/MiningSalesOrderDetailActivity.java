/*
 * Shows one order's details and runs the operations on that order through OrderOperatePresenter,
 * which calls back into the view methods below. The page starts by loading the detail. Each
 * successful load replaces the stored detail, which the cancel, pay, review, sign and info actions
 * then read. Operations that change the order show a message and load the detail again. Paying
 * goes one of three ways depending on the order's pay way: to the deposit page, to the instalment
 * page, or through a pay info request followed by the PayFlow cashier. The pay pages close this
 * page when they report the end of their flow, and a successful cashier payment also closes it.
 */
package com.mivaro.mobile.hnbc.workbench.miningsales.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.hnbc.HomeNavigator;
import com.mivaro.mobile.hnbc.R;
import com.mivaro.mobile.hnbc.SuningActivity;
import com.mivaro.mobile.hnbc.common.base.mvp.BasePresenter;
import com.mivaro.mobile.hnbc.common.utils.GeneralUtils;
import com.mivaro.mobile.hnbc.transaction.pay.flow.PayFlow;
import com.mivaro.mobile.hnbc.transaction.pscshoppingcart.cart2.bean.UnifiedSignResultVO;
import com.mivaro.mobile.hnbc.transaction.pscshoppingcart.cart3.ui.PSCPayModeInstalmentInfoActivity;
import com.mivaro.mobile.hnbc.transaction.pscshoppingcart.cart3.ui.PSCPayModePrestoredActivity;
import com.mivaro.mobile.hnbc.workbench.miningsales.bean.MiningSalesOrderDeatils;
import com.mivaro.mobile.hnbc.workbench.miningsales.bean.OrderItemChangeRespBean;
import com.mivaro.mobile.hnbc.workbench.miningsales.presenter.OrderOperatePresenter;
import com.mivaro.mobile.hnbc.workbench.miningsales.view.OrderOperateView;

import java.util.List;

/**
 * 订单详情
 * Shows the order of the extra "orderCode" with its items, and offers cancel, pay, review, signing,
 * order info and, by tapping an item, item change.
 */
public class MiningSalesOrderDetailActivity extends SuningActivity implements OrderOperateView, View.OnClickListener {
    /**
     * Pay ways that pay on their own page: pre-deposit and instalment.
     */
    private static final String PAY_WAY_DEPOSIT = "05";
    /**
     * "07" opens the instalment page; "05" opens the deposit page.
     */
    private static final String PAY_WAY_INSTALMENT = "07";
    /**
     * The pay pages answer 105 when their flow ended and left for another page.
     */
    private static final int REQUEST_PAY = 1;
    private static final int RESULT_PAY_FLOW_ENDED = 105;

    /**
     * Read once from the launching intent and sent with every request on this page, including each
     * reload.
     */
    private String orderCode;
    /**
     * Replaced on every successful detail load, and the action handlers read its ids, pay way and
     * amounts. The actions row is made visible only when a detail arrives.
     */
    private MiningSalesOrderDeatils.Detail detail;
    private TextView infoView;
    private LinearLayout itemsView;
    private View actionsView;

    @Override
    public BasePresenter createPresenter() {
        // The base activity keeps this instance as its presenter, which operator() casts back to
        // its type.
        return new OrderOperatePresenter(this);
    }

    private OrderOperatePresenter operator() {
        return (OrderOperatePresenter) presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mining_sales_order_detail, true);
        setHeaderTitle(R.string.order_detail_title);
        infoView = (TextView) findViewById(R.id.tv_order_detail);
        itemsView = (LinearLayout) findViewById(R.id.ll_order_items);
        actionsView = findViewById(R.id.ll_order_actions);
        findViewById(R.id.btn_cancel_order).setOnClickListener(this);
        findViewById(R.id.btn_pay_order).setOnClickListener(this);
        findViewById(R.id.btn_review_order).setOnClickListener(this);
        findViewById(R.id.btn_sign_order).setOnClickListener(this);
        findViewById(R.id.btn_order_info).setOnClickListener(this);
        orderCode = getIntent().getStringExtra("orderCode");
        // The reply arrives in onOrderDetailSuccess, onDataEmpty or onOrderDetailFail.
        operator().loadOrderDetail(orderCode);
    }

    @Override
    public void onClick(View v) {
        // The item rows share this listener, so any view that is not one of the five buttons is
        // taken to be an item row whose tag holds its sku code.
        int id = v.getId();
        if (id == R.id.btn_cancel_order) {
            operator().cancelOrder(orderCode, detail.getOrderPkId());
        } else if (id == R.id.btn_pay_order) {
            pay();
        } else if (id == R.id.btn_review_order) {
            operator().reviewOrder(detail.getTbcId());
        } else if (id == R.id.btn_sign_order) {
            operator().signPayment(detail.getMerchantOrderId());
        } else if (id == R.id.btn_order_info) {
            // Passes on the order's cart type, which OrderInfoActivity uses to load the order
            // info.
            startActivity(new Intent(this, OrderInfoActivity.class).putExtra("cartType", detail.getCartType()));
        } else {
            operator().changeOrderItem(orderCode, (String) v.getTag());
        }
    }

    /**
     * Deposit and instalment pay on their pages; any other pay way gets its pay info for the cashier.
     */
    private void pay() {
        if (PAY_WAY_DEPOSIT.equals(detail.getPayWay())) {
            openDepositPay();
        } else if (PAY_WAY_INSTALMENT.equals(detail.getPayWay())) {
            // These are the extras the instalment page reads. The amount is formatted to two
            // decimals here, while the deposit page gets the raw amount.
            Intent intent = new Intent(this, PSCPayModeInstalmentInfoActivity.class)
                    .putExtra("source_from", "订单列表")
                    .putExtra("order_id", orderCode)
                    .putExtra("b2cOrderNo", detail.getB2cOrderNo())
                    .putExtra("totalAmountNum", GeneralUtils.formatDoubleReservedTwo(detail.getTotalAmount()))
                    .putExtra("paytype", "1")
                    .putExtra("cart4Type", "01")
                    .putExtra("selectedPayWayCode", detail.getPayWay())
                    .putExtra("queryBizNo", orderCode)
                    .putExtra("PayModeStamp", detail.getPayModeStamp());
            // Requested with REQUEST_PAY so that onActivityResult can close this page when the pay
            // flow ends.
            startActivityForResult(intent, REQUEST_PAY);
        } else {
            // Task 5 reports back in onInitPayInfoSuccess, which opens the cashier with the
            // returned pay info.
            operator().payOrder(orderCode, detail.getPayWay(), this, detail.getCustomerCode());
        }
    }

    private void openDepositPay() {
        // Also opened when a review answers with pay way 05.
        Intent intent = new Intent(this, PSCPayModePrestoredActivity.class)
                .putExtra("b2bOrderNo", orderCode)
                .putExtra("b2cOrderNo", detail.getB2cOrderNo())
                .putExtra("totalPay", detail.getTotalAmount());
        startActivityForResult(intent, REQUEST_PAY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, including a back press, leaves the page as it is without reloading the
        // detail.
        if (requestCode == REQUEST_PAY && resultCode == RESULT_PAY_FLOW_ENDED) {
            finish();
        }
    }

    /**
     * Paid: the pay result, and this page closes. Not paid: the back-end is told the cashier was
     * left.
     */
    private void payInCashier(final String payOrderNo) {
        // The pay order number given to the cashier is also sent back as the merchant order id if
        // the payment does not go through.
        PayFlow flow = new PayFlow(this);
        flow.startPay(payOrderNo, this, orderCode);
        flow.setPayFlowListener(new PayFlow.PayFlowListener() {
            @Override
            public boolean onPaySuccess(PayFlow payFlow) {
                // Opens the order's result page and closes this page. Returning true tells the
                // flow that the success has been handled here.
                new HomeNavigator(MiningSalesOrderDetailActivity.this)
                        .gotoOrderCart4(orderCode, detail.getB2cOrderNo(), "订单列表", "01");
                finish();
                return true;
            }

            @Override
            public void onPayFail(PayFlow payFlow, String errorCode, String errorMsg) {
                displayToast(R.string.order_pay_fail);
                // Fail and cancel both report the exit. A successful report reloads the detail
                // through onExitPaySdkSuccess.
                operator().checkPayStatus(orderCode, payOrderNo, true);
            }

            @Override
            public void onPayCancel(PayFlow payFlow) {
                operator().checkPayStatus(orderCode, payOrderNo, true);
            }
        });
    }

    /**
     * A reply's own message, or the default text when it has none.
     */
    private void showFail(String msg, int defaultResId) {
        // A null or empty message falls back to the given string resource.
        displayToast(GeneralUtils.isNullOrZeroLenght(msg) ? getString(defaultResId) : msg);
    }

    private void showDoneAndReload(int resId) {
        displayToast(resId);
        // Reloads so that the status, amount and actions match the changed order.
        operator().loadOrderDetail(orderCode);
    }

    @Override
    public void onOrderDetailSuccess(MiningSalesOrderDeatils.Detail detail) {
        this.detail = detail;
        infoView.setText(getString(R.string.order_detail_info, detail.getOrderCode(), detail.getStatusName(),
                GeneralUtils.formatDoubleReservedTwo(detail.getTotalAmount())));
        // Old rows are removed first so that a reload does not duplicate them. A null item list
        // leaves the list empty.
        itemsView.removeAllViews();
        if (detail.getItems() != null) {
            for (MiningSalesOrderDeatils.Item item : detail.getItems()) {
                TextView row = new TextView(this);
                row.setPadding(0, 16, 0, 16);
                row.setText(getString(R.string.order_detail_item, item.getProductName(), item.getQuantity()));
                // onClick reads this tag as the sku code when it sends the item change.
                row.setTag(item.getSkuCode());
                row.setOnClickListener(this);
                itemsView.addView(row);
            }
        }
        actionsView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDataEmpty() {
        // The previous detail, if any, stays stored, so the actions keep working on it.
        infoView.setText(R.string.order_detail_empty);
    }

    @Override
    public void onOrderDetailFail() {
        infoView.setText(R.string.order_detail_fail);
    }

    @Override
    public void onCancelOrderSuccess() {
        showDoneAndReload(R.string.order_cancel_success);
    }

    @Override
    public void onCancelOrderFail(String code, String msg) {
        showFail(msg, R.string.order_cancel_fail);
    }

    @Override
    public void onInitPayInfoSuccess(String payInfo) {
        // Pay info from task 5 and an online start both go to the same cashier flow.
        payInCashier(payInfo);
    }

    @Override
    public void onInitPayInfoFail(String code, String msg) {
        showFail(msg, R.string.pay_order_init_fail);
    }

    @Override
    public void startPayOnline(String orderInfo) {
        payInCashier(orderInfo);
    }

    @Override
    public void onReviewPayWay05(String msg) {
        // Pay way 05 sends the user to the deposit page, just as the pay button does for a deposit
        // order.
        openDepositPay();
    }

    @Override
    public void onReviewPayWay02() {
        // Pay way 02 is settled offline, so the page shows a notice and reloads.
        showDoneAndReload(R.string.order_review_offline);
    }

    @Override
    public void onReviewOrderFail(String code, String msg) {
        showFail(msg, R.string.order_review_fail);
    }

    @Override
    public void onUnifiedSignSuccess(List<UnifiedSignResultVO> signResults, int taskId) {
        // Signing only shows a message; the detail is not reloaded.
        displayToast(R.string.order_sign_success);
    }

    @Override
    public void onUnifiedSignFail() {
        displayToast(R.string.order_sign_fail);
    }

    @Override
    public void onExitPaySdkSuccess() {
        // After the back-end records that the cashier was left, the detail is loaded again to show
        // the order's current state.
        operator().loadOrderDetail(orderCode);
    }

    @Override
    public void onExitPaySdkFail(String code, String msg) {
        showFail(msg, R.string.order_exit_pay_fail);
    }

    @Override
    public void onOrderItemChangeSuccess(OrderItemChangeRespBean bean) {
        showDoneAndReload(R.string.order_item_change_success);
    }

    @Override
    public void onOrderItemChangeFail(String code, String msg) {
        showFail(msg, R.string.order_item_change_fail);
    }
}
