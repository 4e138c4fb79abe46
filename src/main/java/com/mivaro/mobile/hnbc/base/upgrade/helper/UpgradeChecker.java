/*
 * Runs one network task against the upgrade/check path of the app base URL, with itself as the
 * result listener, then compares the returned versionCode with the installed one. For each check
 * the callback gets onCheckResult and then onCheckComplete, once each.
 */
package com.mivaro.mobile.hnbc.base.upgrade.helper;

import android.app.Activity;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.hnbc.base.upgrade.util.VersionHelper;
import com.mivaro.mobile.lsy.base.config.AppConfig;

import org.json.JSONObject;

/**
 * Asks the back-end for the newest version, {"code":"000000","data":{"versionCode":2}}, and tells
 * the callback whether it is newer than the installed one.
 */
public class UpgradeChecker implements SuningNetTask.OnResultListener {

    public interface UpgradeCallback {
        /**
         * Called after every check; false also when the check failed.
         */
        void onCheckComplete(boolean hasNewVersion);

        /**
         * Called first, with whether the back-end answered.
         */
        void onCheckResult(boolean success);
    }

    /**
     * Used only to read the installed version code.
     */
    private final Activity activity;
    private final UpgradeCallback callback;

    /**
     * @param auto true for a check the app starts by itself; the check is the same
     */
    public UpgradeChecker(Activity activity, boolean auto, UpgradeCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void checkUpgrade() {
        // A new anonymous task per call that only supplies the URL, so each checkUpgrade sends its
        // own request.
        SuningJsonTask task = new SuningJsonTask() {
            @Override
            public String getUrl() {
                return AppConfig.baseUrl + "upgrade/check";
            }
        };
        task.setOnResultListener(this);
        task.execute();
    }

    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
        JSONObject response = (JSONObject) result.getData();
        // data is kept only when the task succeeded and the reply code is "000000"; otherwise it
        // stays null and the check counts as failed.
        JSONObject data = result.isSuccess() && "000000".equals(response.optString("code")) ? response.optJSONObject("data") : null;
        callback.onCheckResult(data != null);
        // A missing versionCode gives optInt 0, which is never newer. For example, a reply of 2
        // against installed 1 reports true, and 2 against 2 reports false.
        callback.onCheckComplete(data != null && data.optInt("versionCode") > VersionHelper.getVersionCode(activity));
    }
}
