/*
 * Login screen that checks the two fields and runs LoginTask. On success it saves the session,
 * broadcasts a user event and sends the user on. The user goes to the ad page if the arguments ask
 * for it, to home if auditFlag is "0", or to LoginAuditActivity otherwise. The host activity is
 * always finished afterwards.
 */
package com.mivaro.mobile.hnbc.loginregister.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.hnbc.HomeNavigator;
import com.mivaro.mobile.hnbc.R;
import com.mivaro.mobile.hnbc.SuningApplication;
import com.mivaro.mobile.hnbc.base.splash.ui.InitialActivity;
import com.mivaro.mobile.hnbc.common.utils.AdvertisingUtil;
import com.mivaro.mobile.hnbc.common.utils.ToastUtil;
import com.mivaro.mobile.hnbc.loginregister.helper.AutoLoginHelper;
import com.mivaro.mobile.hnbc.loginregister.task.LoginTask;
import com.mivaro.mobile.lsy.base.event.SrcUserEvent;

import org.json.JSONObject;

/**
 * 账号密码登录
 * Arguments: registerPhoneNumber fills the account field; ad_detail_tag with ad_detail_url opens
 * the ad after login instead of home or the audit page.
 */
public class LoginFragment extends Fragment implements View.OnClickListener {
    private EditText accountEdit;
    private EditText passwordEdit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        accountEdit = (EditText) view.findViewById(R.id.et_login_account);
        passwordEdit = (EditText) view.findViewById(R.id.et_login_password);
        view.findViewById(R.id.btn_login).setOnClickListener(this);
        // Fills in the account when the screen is opened with a phone number from registration.
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("registerPhoneNumber"))) {
            accountEdit.setText(getArguments().getString("registerPhoneNumber"));
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // The account is trimmed but the password is not, so spaces in a password are kept.
        final String account = accountEdit.getText().toString().trim();
        final String password = passwordEdit.getText().toString();
        // Stops before any request if either field is empty.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            ToastUtil.showMessage(getString(R.string.login_input_empty));
            return;
        }
        LoginTask task = new LoginTask(account, password);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                // The page may have been closed while the request was on its way.
                if (getActivity() == null) {
                    return;
                }
                if (result.isSuccess()) {
                    // The data is the JSONObject that LoginTask gives on success.
                    onLoginSuccess(account, password, (JSONObject) result.getData());
                } else {
                    String msg = (String) result.getData();
                    // Shows the server's message, or login_failed when the message is empty.
                    ToastUtil.showMessage(TextUtils.isEmpty(msg) ? getString(R.string.login_failed) : msg);
                }
            }
        });
        task.execute();
    }

    private void onLoginSuccess(String account, String password, JSONObject user) {
        // Saves the login and posts the event before leaving, so the next screen finds the user
        // saved.
        AutoLoginHelper.saveLogin(user);
        AutoLoginHelper.saveAccount(account, password);
        SuningApplication.getInstance().postEvent(new SrcUserEvent(0));
        Activity activity = getActivity();
        String adUrl = getArguments() == null ? null : getArguments().getString(InitialActivity.AD_DETAIL_URL);
        String auditFlag = user.optString("auditFlag");
        // The ad page wins over the audit state, but only when the flag is set and the URL is not
        // empty.
        if (getArguments() != null && getArguments().getBoolean(InitialActivity.AD_DETAIL_TAG) && !TextUtils.isEmpty(adUrl)) {
            activity.startActivity(AdvertisingUtil.toAdvertDetail(activity, adUrl));
        } else if ("0".equals(auditFlag)) {
            new HomeNavigator(activity).toHome();
        } else {
            Intent intent = new Intent(activity, LoginAuditActivity.class);
            intent.putExtra("login_audit_flag", auditFlag);
            intent.putExtra("login_audit_msg", user.optString("auditMsg"));
            startActivity(intent);
        }
        // Finished on every branch, so Back does not return to the login.
        activity.finish();
    }
}
