/*
 * Pays an order from the pre-deposit balance after SMS verification. loadIntentData shows the
 * amounts from the intent and asks the presenter for deposit details. showDepositInfo replaces the
 * amounts with the returned values and stores the phone number that the get-code button sends to
 * sendSmsCode. onSmsCodeSent starts a 60-second countdown that locks that button. Confirm sends
 * the b2b order number, the entered code and the total to payByDeposit, and the presenter reports
 * back through onPaySuccess or onPayFail.
 */
package com.mivaro.mobile.hnbc.transaction.pscshoppingcart.cart3.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.hnbc.HomeNavigator;
import com.mivaro.mobile.hnbc.R;
import com.mivaro.mobile.hnbc.SuningActivity;
import com.mivaro.mobile.hnbc.common.mvp.presenter.BasePresenter;
import com.mivaro.mobile.hnbc.common.utils.GeneralUtils;
import com.mivaro.mobile.hnbc.common.utils.TimesUtils;
import com.mivaro.mobile.hnbc.loginregister.custom.DelImgView;
import com.mivaro.mobile.hnbc.transaction.pscshoppingcart.cart3.bean.PaymentInfo4DepositVO;
import com.mivaro.mobile.hnbc.transaction.pscshoppingcart.cart3.presenter.PrestoredPresenter;
import com.mivaro.mobile.hnbc.transaction.pscshoppingcart.cart3.view.PrestoredView;
import com.mivaro.mobile.lsy.base.util.CommonUtils;

/**
 * Description :预存款
 */

public class PSCPayModePrestoredActivity extends SuningActivity implements View.OnClickListener,PrestoredView{


    private TextView totalPayView, payWayView, balanceView, verificationTipsView, getCodeButton;
    private EditText codeInput;
    private Button cancelButton, confirmButton;
    /**
     * phoneNo stays null until showDepositInfo runs, so a get-code tap before then passes null to
     * sendSmsCode.
     */
    private String b2cOrderNo, b2bOrderNo, preDeposit, totalPay, phoneNo;
    private DelImgView deleteIcon;
    /**
     * Kept so a running countdown can be cancelled when a new code is sent or the screen is
     * destroyed.
     */
    private CountDownButtonTimer countDownTimer;

    @Override
    public BasePresenter createPresenter() {
        return buildPresenter();
    }

    public PrestoredPresenter buildPresenter() {
        return new PrestoredPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.psc_pay_mode_prestored, true);
        setHeaderTitle(R.string.cart3_prestored_confirm);
        setSatelliteMenuVisible(false);
        // Views must exist before loadIntentData writes the amounts into them.
        bindViews();
        loadIntentData();
    }

    private void bindViews() {
        totalPayView = (TextView) findViewById(R.id.cart3_prestored_pay_num);
        payWayView = (TextView) findViewById(R.id.cart3_prestored_pay_way);
        balanceView = (TextView) findViewById(R.id.cart3_prestored_balance);
        verificationTipsView = (TextView) findViewById(R.id.verification_code_tips);
        getCodeButton = (TextView) findViewById(R.id.get_code);
        codeInput = (EditText) findViewById(R.id.verification_code);
        cancelButton = (Button) findViewById(R.id.cancel);
        confirmButton = (Button) findViewById(R.id.confirm);
        deleteIcon = (DelImgView) findViewById(R.id.delete_icon);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        deleteIcon.bindEditText(codeInput);
    }

    private void loadIntentData() {
        b2bOrderNo = getIntent().getStringExtra("b2bOrderNo");
        b2cOrderNo = getIntent().getStringExtra("b2cOrderNo");
        preDeposit = getIntent().getStringExtra("preDeposit");
        totalPay = getIntent().getStringExtra("totalPay");
        // These intent values are shown straight away and are replaced when showDepositInfo
        // arrives.
        totalPayView.setText(getString(R.string.psc_cart_price_flag, GeneralUtils.formatDoubleReservedTwo(totalPay)));
        payWayView.setText(getString(R.string.cart3_predeposit_pay));
        balanceView.setText(getString(R.string.psc_cart_price_flag, GeneralUtils.formatDoubleReservedTwo(preDeposit)));
        ((PrestoredPresenter)presenter).queryDepositInfo(b2bOrderNo, preDeposit, totalPay);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel closes the screen without setting a result.
            case R.id.cancel:
                finish();
                break;
            case R.id.confirm:
                if (!TimesUtils.isFastDoubleClick()) {
                    // An empty code shows a toast and returns before the presenter is called.
                    if (CommonUtils.isEmpty(codeInput.getText().toString())) {
                        displayToast("验证码不能为空，请输入验证码");
                        return;
                    }
                    ((PrestoredPresenter)presenter).payByDeposit(b2bOrderNo, codeInput.getText().toString(), totalPay);
                }
                break;
            // Not guarded by the double-click check; after a code is sent, onSmsCodeSent makes
            // this view unclickable instead.
            case R.id.get_code:
                ((PrestoredPresenter)presenter).sendSmsCode(phoneNo);
                break;
        }
    }

    /**
     * 预存款相关数据
     */
    @Override
    public void showDepositInfo(PaymentInfo4DepositVO deposit) {
        totalPayView.setText(getString(R.string.psc_cart_price_flag, GeneralUtils.formatDoubleReservedTwo(deposit.getTotalPay())));
        payWayView.setText(getString(R.string.cart3_predeposit_pay));
        balanceView.setText(getString(R.string.psc_cart_price_flag, GeneralUtils.formatDoubleReservedTwo(deposit.getUsableDeposit())));
        // Saved for later sendSmsCode calls and shown in the hint text.
        phoneNo = deposit.getPhoneNo();
        String tips = "验证码将发送至：" + phoneNo + "（该号码为您注册时预留的联系人手机号）";
        verificationTipsView.setText(tips);
    }

    /**
     * 获取预存款信息失败
     */
    @Override
    public void showGetCodeError(String errMsg) {
        // An empty message falls back to the default text. Confirm only closes the screen, because
        // no deposit details are available.
        if (GeneralUtils.isNullOrZeroLenght(errMsg)) {
            errMsg = getString(R.string.cart3_get_predeposit_pay_fail);
        }
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        displayAlertMessag(errMsg, getString(R.string.pub_confirm), listener);
    }

    /**
     * 验证码已发送
     */
    @Override
    public void onSmsCodeSent() {
        displayToast(getString(R.string.cart3_get_sms_code_success));
        // Any earlier timer is cancelled so two countdowns never write to the same button.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Runs for 60000 ms with a tick every 1000 ms.
        countDownTimer = new CountDownButtonTimer(60000L, 1000L);
        countDownTimer.start();
        getCodeButton.setClickable(false);
    }

    @Override
    protected void onDestroy() {
        // Cancelled here so that no tick can update the button after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void showToast(String msg) {
        displayToast(msg);
    }

    /**
     * 支付成功
     */
    @Override
    public void onPaySuccess() {
        HomeNavigator navigator = new HomeNavigator(this);
        // Uses the intent's b2cOrderNo and the fixed cart4 type "01", then returns result 105.
        navigator.gotoCart4(b2cOrderNo, "normal", "01");
        setResult(105);
        finish();
    }

    /**
     * 支付失败
     */
    @Override
    public void onPayFail() {
        // The empty string makes showCommitFailDialog use its default failure text.
        showCommitFailDialog("");
    }

    @Override
    public void onNetworkError() {
    }

    @Override
    public void onSystemError() {
    }

    /**
     * 提交失败给用户确定提示
     */
    private void showCommitFailDialog(String alertMsg) {
        // Unlike the instalment screen, this dialog opens the order list with the "订单列表" source
        // and sets no result before finishing.
        if (GeneralUtils.isNullOrZeroLenght(alertMsg)) {
            alertMsg = getString(R.string.psc_cart2_yfb_commit_fail);
        }
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeNavigator navigator = new HomeNavigator(PSCPayModePrestoredActivity.this);
                navigator.gotoOrderList(getString(R.string.mining_sales_tab_not_pay), "订单列表");
                finish();
            }
        };
        displayAlertMessag(alertMsg, getString(R.string.pub_confirm), listener);
    }


    /*************************************
     * 短信获取计时器
     ***************************************************************/
    private class CountDownButtonTimer extends CountDownTimer {
        /**
         * Shows the whole seconds left on the get-code button and makes it clickable again when
         * time runs out.
         */
        public CountDownButtonTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            getCodeButton.setText("重新获取");
            getCodeButton.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the remainder; for example, 59400 ms left is shown as "59s".
            getCodeButton.setText((millisUntilFinished / 1000) + "s");
        }
    }
}
