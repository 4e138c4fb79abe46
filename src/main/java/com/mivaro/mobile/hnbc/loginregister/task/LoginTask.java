/*
 * Network task for the account-and-password login. It sends the two values as POST form fields to
 * the login address under ServerConfig.BASE_URL. It turns the JSON reply or the network error into
 * a BasicNetResult. LoginFragment reads the result: it expects a JSONObject as the data on success
 * and a String as the data on failure.
 */
package com.mivaro.mobile.hnbc.loginregister.task;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.config.ServerConfig;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 账号密码登录 task
 * Success carries the reply's data object (userId, agent, mainStore, auditFlag, auditMsg); failure
 * carries the message to show.
 */
public class LoginTask extends SuningJsonTask {
    private String account;
    private String password;

    public LoginTask(String account, String password) {
        this.account = account;
        this.password = password;
    }

    @Override
    public int getMethod() {
        // POST
        return 1;
    }

    @Override
    public String getUrl() {
        // The endpoint is BASE_URL with "login" appended.
        return ServerConfig.BASE_URL + "login";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        // The field names must match what the server reads. The password is sent as typed.
        params.add(new BasicNameValuePair("account", account));
        params.add(new BasicNameValuePair("password", password));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        JSONObject user = response.optJSONObject("data");
        // Success needs both the "000000" code and a data object. A good code without data still
        // counts as a failure.
        if ("000000".equals(response.optString("code")) && user != null) {
            return new BasicNetResult(true, user);
        }
        // optString gives "" when msg is missing, and the caller then shows its own fallback text.
        return new BasicNetResult(false, response.optString("msg"));
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // The failure data is always a String, matching what onNetResponse gives on failure.
        return new BasicNetResult(false, error.getMessage());
    }
}
