/*
 * Stores the account, password and auto-login flag in SuningSP, and autoLogin replays that account
 * through LoginTask. A success saves the reply through saveLogin and posts SrcUserEvent 0. A
 * missing flag, account or password, or a failed login, posts 6; a failed login first runs
 * clearSession, which drops UserPrefs and the store user data. The running flag is set while the
 * task is outstanding, so callers can poll isRunning.
 */
package com.mivaro.mobile.hnbc.loginregister.helper;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.hnbc.SuningApplication;
import com.mivaro.mobile.hnbc.loginregister.task.LoginTask;
import com.mivaro.mobile.lsy.base.event.SrcUserEvent;
import com.mivaro.mobile.lsy.base.service.user.UserPrefs;

import org.json.JSONObject;

/**
 * Keeps the login and the account saved for auto-login, and logs in again with that account at
 * start. The outcome is posted as SrcUserEvent 0 (logged in) or 6 (not logged in).
 */
public class AutoLoginHelper {
    private static final String KEY_AUTO_LOGIN = "auto_login";
    private static final String KEY_ACCOUNT = "auto_login_account";
    private static final String KEY_PASSWORD = "auto_login_password";

    /**
     * True while an auto-login request is on its way.
     */
    private static boolean running;

    public static void autoLogin() {
        SuningSP sp = SuningSP.getInstance();
        String account = sp.getPreferencesVal(KEY_ACCOUNT, "");
        String password = sp.getPreferencesVal(KEY_PASSWORD, "");
        // Every failed precondition posts the same event 6 as a failed login, so listeners cannot
        // tell the cases apart.
        if (!isAutoLogin() || TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            SuningApplication.getInstance().postEvent(new SrcUserEvent(6));
            return;
        }
        running = true;
        LoginTask task = new LoginTask(account, password);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                running = false;
                // A failed login drops the old session but keeps the account for the next start.
                if (result.isSuccess()) {
                    // The data is cast to JSONObject, so LoginTask must deliver the user object as
                    // its result data.
                    saveLogin((JSONObject) result.getData());
                    SuningApplication.getInstance().postEvent(new SrcUserEvent(0));
                } else {
                    clearSession();
                    SuningApplication.getInstance().postEvent(new SrcUserEvent(6));
                }
            }
        });
        task.execute();
    }

    public static boolean isRunning() {
        return running;
    }

    /**
     * Keeps the user of a login reply: userId, agent, mainStore, auditFlag, auditMsg.
     */
    public static void saveLogin(JSONObject user) {
        // UserPrefs receives only the id; the role and audit fields go to the store user service.
        UserPrefs.saveLogin(user.optString("userId"));
        SuningApplication.getInstance().getPSCUserService().save(user);
    }

    /**
     * Saves the account for the next auto-login and turns auto-login on.
     */
    public static void saveAccount(String account, String password) {
        SuningSP.getInstance().putPreferencesVal(KEY_ACCOUNT, account);
        SuningSP.getInstance().putPreferencesVal(KEY_PASSWORD, password);
        // Saving an account always turns auto-login on as well.
        setAutoLogin(true);
    }

    /**
     * Clears the saved login and the saved password.
     */
    public static void clearLoginInfo() {
        clearSession();
        // The account and the auto-login flag remain, so autoLogin finds no password on the next
        // start and posts 6.
        SuningSP.getInstance().removeSP(KEY_PASSWORD);
    }

    public static void clearLoginState() {
        clearLoginInfo();
    }

    public static void setAutoLogin(boolean autoLogin) {
        SuningSP.getInstance().putPreferencesVal(KEY_AUTO_LOGIN, String.valueOf(autoLogin));
    }

    private static boolean isAutoLogin() {
        return Boolean.parseBoolean(SuningSP.getInstance().getPreferencesVal(KEY_AUTO_LOGIN, "false"));
    }

    private static void clearSession() {
        UserPrefs.clearLogin();
        SuningApplication.getInstance().getPSCUserService().clear();
    }
}
