/*
 * Shows the login audit state selected by the login_audit_flag extra. "1" (in review) and "2"
 * (rejected) show the login_audit_msg text with the tel_number string turned into a tappable call
 * link, while "0" (approved) hides the message. The bottom button logs out for "1" and "0" and
 * opens the modify-info web page for "2". onCreate and onNewIntent both read the extras and call
 * updateView. Back goes to the home screen and calls the application instance's exit().
 */
package com.mivaro.mobile.hnbc.loginregister.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.hnbc.HomeNavigator;
import com.mivaro.mobile.hnbc.R;
import com.mivaro.mobile.hnbc.SuningActivity;
import com.mivaro.mobile.hnbc.SuningApplication;
import com.mivaro.mobile.hnbc.common.config.UrlConstants;
import com.mivaro.mobile.hnbc.common.utils.FunctionUtil;
import com.mivaro.mobile.hnbc.loginregister.helper.AutoLoginHelper;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.event.SrcUserEvent;
import com.mivaro.service.ebuy.service.user.UserService;

/**
 * 登录审核信息页
 * flag——>"1"：审核中
 * flag——>"2"：审核失败
 * flag——>"0"：审核通过
 */
public class LoginAuditActivity extends SuningActivity {
    private ImageView statusImage;
    private TextView statusText;
    private TextView contentText;
    private TextView actionButton;
    /**
     * Both hold raw extras; any flag other than "0", "1" or "2", including null, leaves the views
     * as the layout defines them and sets no button listener.
     */
    private String flag;
    private String message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_audit, true);
        setSatelliteMenuVisible(false);
        setHeaderBackVisible(false);
        setHeaderTitle(R.string.login_audit_progress);
        // Must run before loadIntentData, because updateView writes to these views.
        initViews();
        loadIntentData();
    }

    private void initViews() {
        statusImage = (ImageView) findViewById(R.id.iv_login_audit_status);
        statusText = (TextView) findViewById(R.id.tv_login_audit_status);
        contentText = (TextView) findViewById(R.id.tv_login_audit_content);
        actionButton = (TextView) findViewById(R.id.tv_login_audti_btn);
    }

    private void loadIntentData() {
        // Without an intent both fields stay null, and updateView changes nothing.
        if (getIntent() != null) {
            flag = getIntent().getStringExtra("login_audit_flag");
            message = getIntent().getStringExtra("login_audit_msg");
        }

        updateView();
    }

    private void updateView() {
        if ("1".equals(flag)) {
            statusImage.setImageResource(R.mipmap.login_audit_loading);
            statusText.setText(getString(R.string.login_auditing));

            SpannableString s = new SpannableString(getString(R.string.tel_number));
            TelClickableSpan telSpan = new TelClickableSpan(this);
            s.setSpan(telSpan, 0, getString(R.string.tel_number).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            s.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8A00")), 0, getString(R.string.tel_number).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // Every occurrence of the number is cut out of the message and one linked copy is
            // appended at the end, so "Call N now" becomes "Call  now" followed by a linked "N".
            // LinkMovementMethod is what lets the span receive taps.
            if(!TextUtils.isEmpty(message) && message.contains(getString(R.string.tel_number))){
                message = message.replace(getString(R.string.tel_number),"");
                contentText.setText(message);
                contentText.append(s);
                contentText.setMovementMethod(LinkMovementMethod.getInstance());
            }else{
                // When the number is absent, the message is shown plain with no link, and a null
                // message shows as empty text.
                contentText.setText(message);
            }

            actionButton.setText(getString(R.string.exit_login));
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    logout();
                }
            });
        } else if ("2".equals(flag)) {
            statusImage.setImageResource(R.mipmap.login_audit_back);
            statusText.setText(getString(R.string.login_audit_fail));
            // Builds the link the same way as the "1" branch; only the icon, title and button
            // differ.
            SpannableString s = new SpannableString(getString(R.string.tel_number));
            TelClickableSpan telSpan = new TelClickableSpan(this);
            s.setSpan(telSpan, 0, getString(R.string.tel_number).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            s.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8A00")), 0, getString(R.string.tel_number).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            if(!TextUtils.isEmpty(message) &&  message.contains(getString(R.string.tel_number))){
                message = message.replace(getString(R.string.tel_number),"");
                contentText.setText(message);
                contentText.append(s);
                contentText.setMovementMethod(LinkMovementMethod.getInstance());
            }else{
                contentText.setText(message);
            }

            actionButton.setText(getString(R.string.myinfo_modifyinfo2));
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The page address is the configured base URL joined with the modify-info
                    // path.
                    String url = UrlConfig.BASE_URL + UrlConstants.MODIFY_INFO_PATH;
                    new HomeNavigator(LoginAuditActivity.this).toWebPage(url);
                }
            });
        } else if ("0".equals(flag)) {
            statusImage.setImageResource(R.mipmap.login_audit_success);
            statusText.setText(getString(R.string.login_audit_success));
            contentText.setVisibility(View.GONE);
            actionButton.setText(getString(R.string.exit_login));
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    logout();
                }
            });
        }
    }

    /**
     * Draws the link in the pub_color_FFB600 resource color without calling super, so the default
     * underline is not applied. On tap it opens FunctionUtil.telDialog offering to call the
     * tel_number string. It keeps the activity as its Context.
     */
    private static class TelClickableSpan extends ClickableSpan {
        Context context;

        public TelClickableSpan(Context context) {
            this.context = context;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(context.getResources().getColor(R.color.pub_color_FFB600));
        }

        @Override
        public void onClick(View view) {
            FunctionUtil.telDialog(context, context.getString(R.string.tel_number), "是否拨打" + context.getString(R.string.tel_number) + "?", context.getString(R.string.app_dialog_cancel), context.getString(R.string.app_dialog_confirm), "askShop");
        }
    }

    /**
     * On success it clears the saved login, turns auto-login off, posts SrcUserEvent(1), opens the
     * main page and finishes. On failure it shows the cancel_error toast and stays on this screen.
     */
    private void logout() {
        getUserService().logout(new UserService.LogoutCallback() {
            @Override
            public void onLogoutResult(boolean result) {
                hideLoadingView();
                if (result) {
                    AutoLoginHelper.clearLoginInfo();
                    AutoLoginHelper.setAutoLogin(false);
                    SuningApplication.getInstance().postEvent(new SrcUserEvent(1));

                    new HomeNavigator(LoginAuditActivity.this).toMainPage();
                    finish();
                } else {
                    displayToast(getString(R.string.cancel_error));
                }
            }
        });
    }

    @Override
    protected boolean onBackKeyPressed() {
        goHome();
        return true;
    }
    private void goHome() {
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addCategory(Intent.CATEGORY_HOME);
        // The home intent is started only if some activity resolves it; exit() runs in either
        // case.
        if (i.resolveActivity(getPackageManager()) != null){
            startActivity(i);
        }
        SuningApplication.getInstance().exit();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        flag = intent.getStringExtra("login_audit_flag");
        message = intent.getStringExtra("login_audit_msg");
        updateView();

    }
}
