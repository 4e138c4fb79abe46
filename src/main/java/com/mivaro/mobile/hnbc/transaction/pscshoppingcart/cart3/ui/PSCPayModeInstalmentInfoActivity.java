/*
 * Lets the user choose an instalment plan for an already-selected pay mode, then either submits a
 * new order or pays an existing one. initData copies the PayModeStamp's channel codes into one
 * shared InstalMentInfoReq and fills the grid adapter with the stamp's plans. bindInstalmentInfo
 * receives a chosen plan, writes its terms into that same request and redraws the totals. Confirm
 * sends the request as JSON to the presenter: payOrder when sourceFrom is "订单列表", submitOrder
 * otherwise. The presenter answers through onOrderPayRequired or onRetryPay, which start a
 * PayFlow, and the shared payFlowListener routes success, failure and cancel, again branching on
 * sourceFrom.
 */
package com.mivaro.mobile.hnbc.transaction.pscshoppingcart.cart3.ui;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.hnbc.HomeNavigator;
import com.mivaro.mobile.hnbc.R;
import com.mivaro.mobile.hnbc.SuningActivity;
import com.mivaro.mobile.hnbc.common.custom.view.CommonDialog;
import com.mivaro.mobile.hnbc.common.mvp.presenter.BasePresenter;
import com.mivaro.mobile.hnbc.common.utils.GeneralUtils;
import com.mivaro.mobile.hnbc.common.utils.GsonHelper;
import com.mivaro.mobile.hnbc.common.utils.TimesUtils;
import com.mivaro.mobile.hnbc.common.utils.ToastUtil;
import com.mivaro.mobile.hnbc.transaction.pay.flow.PayFlow;
import com.mivaro.mobile.hnbc.transaction.pscshoppingcart.cart2.bean.OrderIds;
import com.mivaro.mobile.hnbc.transaction.pscshoppingcart.cart2.bean.PSCCart2FailedProds;
import com.mivaro.mobile.hnbc.transaction.pscshoppingcart.cart2.custom.PSCProductInventoryDialog;
import com.mivaro.mobile.hnbc.transaction.pscshoppingcart.cart3.adapter.PSCInstalmentInfoAdapter;
import com.mivaro.mobile.hnbc.transaction.pscshoppingcart.cart3.bean.InstalMentInfoReq;
import com.mivaro.mobile.hnbc.transaction.pscshoppingcart.cart3.presenter.InstalmentPresenter;
import com.mivaro.mobile.hnbc.transaction.pscshoppingcart.cart3.view.InstalmentView;
import com.mivaro.mobile.hnbc.workbench.miningsales.custom.PSCCustomGridView;
import com.mivaro.mobile.lsy.base.report.ErrorReporter;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.PayModeInstalmentInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.PayModeStamp;

import java.util.List;

/**
 * Description : 分期付款
 */

public class PSCPayModeInstalmentInfoActivity extends SuningActivity implements View.OnClickListener,
        PSCInstalmentInfoAdapter.InstalmentSelectListener, InstalmentView {

    private PSCCustomGridView instalmentGrid;
    private PSCInstalmentInfoAdapter instalmentAdapter;
    private TextView goodsTotalAmountView, balanceView, actualTotalView;
    private Button confirmButton;
    /**
     * Compared with the literal "订单列表" to choose between paying an existing order and submitting
     * from the cart. initData overwrites this default with the extra, which may be null; calling
     * equals on the literal still works then.
     */
    private String sourceFrom = "";
    private String orderId;
    private String b2cOrderNo;
    /**
     * The defaults here and for cart4Type are replaced by the intent extras in initData.
     */
    private String payType = "1";
    private String totalAmount;
    /**
     * Filled in two stages, channel codes from the stamp in initData and plan terms in
     * bindInstalmentInfo, then serialised on confirm. If no plan was chosen, the JSON holds only
     * the stamp fields and queryBizNo.
     */
    private InstalMentInfoReq instalmentReq;
    private String cart4Type = "01";
    private String remarks;
    private String selectedPayWayCode;
    /**
     * Comma-joined lists rebuilt by buildOrderNos each time payment is required; b2cOrderNos is
     * used for the cart route to cart4, and fxOrderNos is passed to PayFlow.
     */
    private String b2cOrderNos;
    private String fxOrderNos;
    private ImageLoader imageLoader;
    /**
     * Kept together with orderIdList so the cancel dialog's pay-again button can replay
     * onOrderPayRequired with the same data.
     */
    private String orderNo;
    private List<OrderIds> orderIdList;

    /**
     * Returns the InstalmentPresenter so that onClick can cast the inherited presenter to that
     * type.
     */
    @Override
    public BasePresenter createPresenter() {
        return buildPresenter();
    }

    public InstalmentPresenter buildPresenter() {
        return new InstalmentPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.psc_pay_mode_instalmentinfo_list, true);
        setHeaderTitle(R.string.cart3_leye_payment);
        setSatelliteMenuVisible(false);
        // Views must be bound first because initData writes text and adapter data into them.
        initViews();
        initData();
    }

    private void initViews() {
        instalmentGrid = (PSCCustomGridView) findViewById(R.id.cart3_instalmentinfo_grid);
        instalmentAdapter = new PSCInstalmentInfoAdapter(this, this);
        instalmentGrid.setAdapter(instalmentAdapter);
        goodsTotalAmountView = (TextView) findViewById(R.id.cart3_goods_total_amount_num);
        balanceView = (TextView) findViewById(R.id.cart3_payment_balance);
        actualTotalView = (TextView) findViewById(R.id.cart3_actual_total_amount_num);
        confirmButton = (Button) findViewById(R.id.cart3_leye_payment_confirm);
        confirmButton.setOnClickListener(this);
    }

    private void initData() {
        imageLoader = new ImageLoader(this);
        instalmentReq = new InstalMentInfoReq();
        if (getIntent() != null) {
            sourceFrom = getIntent().getExtras().getString("source_from");
            b2cOrderNo = getIntent().getExtras().getString("b2cOrderNo");
            orderId = getIntent().getExtras().getString("order_id");
            totalAmount = (String) getIntent().getSerializableExtra("totalAmountNum");
            payType = getIntent().getExtras().getString("paytype");
            cart4Type = getIntent().getExtras().getString("cart4Type");
            PayModeStamp stamp = getIntent().getParcelableExtra("PayModeStamp");
            remarks = (String) getIntent().getSerializableExtra("remarks");
            selectedPayWayCode = (String) getIntent().getSerializableExtra("selectedPayWayCode");
            instalmentReq.setQueryBizNo((String) getIntent().getSerializableExtra("queryBizNo"));
            // totalAmount is shown as received, without the two-decimal formatting applied to the
            // balance and plan amounts.
            goodsTotalAmountView.setText(getString(R.string.psc_cart_price_flag, totalAmount));
            if (stamp != null) {
                instalmentReq.setPayTypeCode(stamp.getPayTypeCode());
                instalmentReq.setRcsCode(stamp.getRcsCode());
                instalmentReq.setProviderCode(stamp.getProviderCode());
                instalmentReq.setPayChannelCode(stamp.getPayChannelCode());
                balanceView.setText(getString(R.string.cart2_payment_balance, GeneralUtils.formatDoubleReservedTwo(stamp.getBalance(), 100)));
                // The adapter was built with this activity as its selection listener, so a tap on
                // a plan comes back to bindInstalmentInfo.
                instalmentAdapter.notifyData(stamp.getInstalmentInfos());
            }

        }
    }

    /**
     * A null plan is ignored, so the previous selection and its text stay in place. The label is
     * built as prefix, total, middle text, fee and suffix, with the character offsets recorded
     * around each number so only the two numbers are coloured.
     */
    @Override
    public void bindInstalmentInfo(PayModeInstalmentInfo instalInfo) {
        if (instalInfo != null) {
            if (instalmentReq == null) {
                instalmentReq = new InstalMentInfoReq();
            }
            instalmentReq.setPayMoney(instalInfo.getFinalPayAmount());
            // Appending "" converts the instalment count to the String the request expects.
            instalmentReq.setInstalment(instalInfo.getInstalments() + "");
            instalmentReq.setRepaymentType(instalInfo.getRepaymentType());
            instalmentReq.setRepaymentDay(instalInfo.getRepaymentDay());
            instalmentReq.setProjectCode(instalInfo.getProjectCode());
            instalmentReq.setRate(instalInfo.getActualRate());
            instalmentReq.setRateType(instalInfo.getRateType());
            instalmentReq.setQuotaType(instalInfo.getQuotaType());
            StringBuffer actualAmountTxt = new StringBuffer(getString(R.string.loan_should_return_total));
            // Example: if the prefix is 4 characters and the total formats to "1200.00",
            // startLength is 4, endLength is 11, and the first span covers exactly those 7
            // characters.
            int startLength = actualAmountTxt.length();
            actualAmountTxt.append(GeneralUtils
                    .formatDoubleReservedTwo(instalInfo.getTotalAmount(), 100));
            int endLength = actualAmountTxt.length();
            actualAmountTxt.append(getString(R.string.actual_total_amount_num_one));
            int fstartLength = actualAmountTxt.length();
            actualAmountTxt.append(GeneralUtils
                    .formatDoubleReservedTwo(instalInfo.getTotalFee(), 100));
            int fendLength = actualAmountTxt.length();
            actualAmountTxt.append(getString(R.string.actual_total_amount_num_two));
            SpannableStringBuilder builder = new SpannableStringBuilder(actualAmountTxt.toString());
            ForegroundColorSpan totalAmountSpan = new ForegroundColorSpan(getResources().getColor(R.color.pub_color_FF3300));
            ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.pub_color_FF3300));
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text at either edge of
            // the number.
            builder.setSpan(totalAmountSpan, startLength, endLength,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(redSpan, fstartLength, fendLength,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            actualTotalView.setText(builder);
            // The button shows the intent's totalAmount, not the plan's final pay amount written
            // into the request above.
            confirmButton.setText(getString(R.string.leye_paymeng_amount, totalAmount));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cart3_leye_payment_confirm:
                // The fast-double-click check keeps one tap from sending the order twice.
                if (!TimesUtils.isFastDoubleClick()) {
                    if ("订单列表".equals(sourceFrom)) {
                        ((InstalmentPresenter) presenter).payOrder(orderId, selectedPayWayCode, this, GsonHelper.toJson(instalmentReq), payType);
                    } else {
                        ((InstalmentPresenter) presenter).submitOrder(remarks, selectedPayWayCode, getPSCUserService().getUserId(), this, "0", GsonHelper.toJson(instalmentReq));
                    }
                }
                break;
        }
    }

    @Override
    public void onNetworkError() {
    }

    @Override
    public void onSystemError() {
    }

    /**
     * Uses the comma-joined b2cOrderNos from buildOrderNos, so onOrderPayRequired must have run
     * first. Result code 105 is set before finish so the calling screen receives it.
     */
    private void gotoCart4FromCart() {
        HomeNavigator navigator = new HomeNavigator(this);
        navigator.gotoCart4(b2cOrderNos, "normal", cart4Type);
        setResult(105);
        finish();
    }

    /**
     * 订单列表跳转
     */
    private void gotoCart4FromOrderList() {
        // This route uses the single orderId and b2cOrderNo taken from the intent, not the lists
        // built after submission.
        HomeNavigator navigator = new HomeNavigator(this);
        navigator.gotoOrderCart4(orderId, b2cOrderNo, "订单列表", cart4Type);
        setResult(105);
        finish();
    }

    /**
     * An empty message falls back to the default failure text. The only button leads to the order
     * list's not-paid tab and closes this screen with result 105.
     */
    private void showCommitFailDialog(String alertMsg) {
        if (GeneralUtils.isNullOrZeroLenght(alertMsg)) {
            alertMsg = getString(R.string.psc_cart2_yfb_commit_fail);
        }
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                HomeNavigator navigator = new HomeNavigator(PSCPayModeInstalmentInfoActivity.this);
                navigator.gotoOrderList(getString(R.string.mining_sales_tab_not_pay), "购物车");
                setResult(105);
                finish();
            }
        };
        displayAlertMessag(alertMsg, getString(R.string.pub_confirm), listener);
    }

    /**
     * The dialog cannot be cancelled, so the user must choose. Leaving goes to the not-paid order
     * list. Paying again rebuilds the order numbers and starts a new PayFlow from the stored
     * orderNo and orderIdList.
     */
    private void showCancelPayDialog() {
        View.OnClickListener pendingListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeNavigator navigator = new HomeNavigator(PSCPayModeInstalmentInfoActivity.this);
                navigator.gotoOrderList(getString(R.string.mining_sales_tab_not_pay), "购物车");
                setResult(105);
                finish();
            }
        };

        View.OnClickListener backPayListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOrderPayRequired(orderNo, orderIdList);
            }
        };
        CommonDialog.Builder builder = new CommonDialog.Builder()
                .setMessage(getString(R.string.psc_act_cart2_cancel_pay))
                .setPositiveButton(getString(R.string.psc_act_cart2_to_pay), backPayListener)
                .setNegativeButton(getString(R.string.psc_act_cart2_leave), pendingListener);
        builder.setCancelable(false);
        showDialog(builder.create());
    }

    /**
     * Shared by both PayFlow starts. Every branch checks sourceFrom: success goes to the matching
     * cart4 route, failure shows a toast for order-list payments and a dialog otherwise, and
     * cancel shows the leave-or-pay dialog only outside the order-list flow.
     */
    private PayFlow.PayFlowListener payFlowListener = new PayFlow.PayFlowListener() {
        @Override
        public boolean onPaySuccess(PayFlow payFlow) {
            if ("订单列表".equals(sourceFrom)) {
                gotoCart4FromOrderList();
            } else {
                gotoCart4FromCart();
            }
            return false;
        }

        @Override
        public void onPayFail(PayFlow payFlow, String errorCode, String errorMsg) {
            if ("订单列表".equals(sourceFrom)) {
                ToastUtil.showMessage(PSCPayModeInstalmentInfoActivity.this, "订单支付失败");
            } else {
                showCommitFailDialog(getString(R.string.psc_cart2_yfb_commit_fail));
            }
        }

        @Override
        public void onPayCancel(PayFlow payFlow) {
            if (!"订单列表".equals(sourceFrom)) {
                showCancelPayDialog();
            }
        }
    };

    @Override
    public void onOrderPayRequired(String orderNo, List<OrderIds> orderInfos) {
        // Both values are stored before paying so that the cancel dialog can retry.
        this.orderNo = orderNo;
        this.orderIdList = orderInfos;
        buildOrderNos(orderInfos);
        PayFlow flow = new PayFlow(this);
        // The third argument is the comma-joined fx order list; the listener is attached to the
        // flow after startPay is called.
        flow.startPay(this.orderNo, this, fxOrderNos);
        flow.setPayFlowListener(payFlowListener);
    }

    @Override
    public void showError(String errMsg) {
        showCommitFailDialog(errMsg);
    }

    @Override
    public void showInventoryDialog(List<PSCCart2FailedProds> failedProds) {
        // Cancel only dismisses the dialog and keeps the user here; confirm closes the screen with
        // result 105.
        final PSCProductInventoryDialog dialog = new PSCProductInventoryDialog(this, imageLoader);
        dialog.setFailedProds(failedProds);
        dialog.setType(1);
        dialog.show();
        dialog.setInventoryDialogListener(new PSCProductInventoryDialog.InventoryDialogListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onConfirm() {
                setResult(105);
                finish();
            }
        });
    }

    @Override
    public void onRetryPay(String orderNo) {
        PayFlow flow = new PayFlow(this);
        // Here the intent's orderId fills the third startPay argument, where onOrderPayRequired
        // passes fxOrderNos.
        flow.startPay(orderNo, this, orderId);
        flow.setPayFlowListener(payFlowListener);
    }

    @Override
    public void showPayInitError(String errCode, String errMsg) {
        // The error is only reported; no dialog or toast is shown.
        ErrorReporter.report(errCode, errMsg, getString(R.string.pay_order_init_fail));
    }

    /**
     * Both lists are reset, and each non-null entry is appended followed by a comma; the trailing
     * comma is then cut. Example: entries with b2c numbers "A" and "B" give "A,B," and then "A,B".
     * A null or empty list leaves both strings empty.
     */
    private void buildOrderNos(List<OrderIds> orderIds) {
        b2cOrderNos = "";
        fxOrderNos = "";
        if (GeneralUtils.isNotNullOrZeroSize(orderIds)) {
            for (OrderIds order : orderIds) {
                if (order != null) {
                    b2cOrderNos += order.getB2cOrderNo();
                    b2cOrderNos += ",";
                    fxOrderNos += order.getFxOrderNo();
                    fxOrderNos += ",";
                }
            }
        }
        if (GeneralUtils.isNotNullOrZeroLenght(b2cOrderNos)) {
            b2cOrderNos = b2cOrderNos.substring(0, b2cOrderNos.length() - 1);
        }
        if (GeneralUtils.isNotNullOrZeroLenght(fxOrderNos)) {
            fxOrderNos = fxOrderNos.substring(0, fxOrderNos.length() - 1);
        }
    }
}
