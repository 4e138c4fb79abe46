/*
 * Runs background startup work as an IntentService. onStart runs on the main thread: it makes the
 * cache directory and starts a separate thread that initialises Odin and adds a device-session
 * cookie from preferences. Meanwhile super.onStart queues the intent for onHandleIntent on the
 * worker thread, so nothing orders those two. onHandleIntent seeds copywriting entries from the
 * bundled oum.txt asset when none are stored, then requests the remote configuration, which can
 * overwrite them.
 */
package com.mivaro.mobile.hnbc.base.splash.service;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.SuningCaller;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.hnbc.SuningApplication;
import com.mivaro.mobile.hnbc.base.home.task.OumQueryTask;
import com.mivaro.mobile.hnbc.base.splash.odin.OdinSetup;
import com.mivaro.mobile.hnbc.common.utils.FilesUtils;
import com.mivaro.mobile.hnbc.common.utils.GeneralUtils;
import com.mivaro.mobile.hnbc.common.utils.GsonHelper;
import com.mivaro.mobile.lsy.base.config.LsyAppConfig;
import com.mivaro.mobile.lsy.base.bean.MSTOUMData;
import com.mivaro.mobile.lsy.base.bean.MSTOUMResp;
import com.mivaro.mobile.lsy.base.service.user.UserPrefs;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class InitialService extends IntentService {
    public static String locationKey = "location";

    public InitialService() {
        super("InitialService");
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        SuningLog.i(this, "start Service");
        SuningApplication application = SuningApplication.getInstance();
        FilesUtils.createCacheDir();
        new Thread(new Runnable() {
            @Override
            public void run() {
                OdinSetup.initOdin();
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(InitialService.this);
                String token = preferences.getString("com.mivaro.odin","");
                // The _device_session_id cookie is added only when a token is stored under
                // "com.mivaro.odin".
                if(!TextUtils.isEmpty(token))  SuningCaller.getInstance().addPublicCookie("_device_session_id",token);
            }
        }).start();

        // This early return only skips the log line after it; the Odin thread and the queued
        // intent have already been started by this point.
        if (!application.getNetConnectService().isNetworkAvailable()) {
            SuningLog.d(this, " current network available is false, return");
            return;
        }
        SuningLog.i("Danny","----onStart---IniitialService---");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SuningLog.i(this, "destory Service");
    }

    /**
     * Seeding from the asset first means copywriting exists even if the network request fails.
     * fetchOumConfig runs whether or not seeding worked, because any exception from opening,
     * reading or parsing is caught and printed.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        LsyAppConfig.getInstance().getServiceManager().getUserPrefs();
        if(GeneralUtils.isNullOrZeroSize(UserPrefs.getCopywritingVOs())){
            try {
                // getAssets().open throws if oum.txt is absent. The parsed response needs data and
                // a non-empty copywriting list before anything is saved.
                MSTOUMResp oumResp = GsonHelper.toTypeFromString(readStream(getAssets().open("oum.txt")), MSTOUMResp.class);
                if (oumResp != null && oumResp.getData() != null) {
                    MSTOUMData mstoumData = oumResp.getData();
                    if (GeneralUtils.isNotNullOrZeroSize(mstoumData.getCopywritingVOs())) {
                        LsyAppConfig.getInstance().getServiceManager().getUserPrefs();
                        UserPrefs.saveCopywritingVOs(mstoumData.getCopywritingVOs());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        fetchOumConfig();
    }

    /**
     * Reads the whole stream line by line and ends every line with a newline, so a last line
     * without one gains it. Closing the BufferedReader in finally also closes the wrapped stream,
     * even when reading fails.
     */
    private String readStream(InputStream inStream) throws Exception {
        InputStreamReader inputStreamReader = new InputStreamReader(inStream);
        BufferedReader reader = new BufferedReader(inputStreamReader);
        StringBuffer sb = new StringBuffer("");
        String line = "";
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
        } finally {
            reader.close();
        }
        return sb.toString();
    }

    /**
     * The task runs asynchronously. Its listener saves the version number whenever the response
     * carries data, but saves copywriting only when the list is non-empty, so an empty remote list
     * keeps the entries stored earlier.
     */
    private void fetchOumConfig() {
        OumQueryTask oumQueryTask = new OumQueryTask();
        oumQueryTask.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                if (result.isSuccess() && result.getData() != null) {
                    MSTOUMResp oumResp = (MSTOUMResp) result.getData();
                    if (oumResp != null && oumResp.getData() != null) {
                        MSTOUMData mstoumData = oumResp.getData();
                        LsyAppConfig.getInstance().getServiceManager().getUserPrefs();
                        UserPrefs.saveOumVersionNo(mstoumData.getVersionNo());
                        if (GeneralUtils.isNotNullOrZeroSize(mstoumData.getCopywritingVOs())) {
                            LsyAppConfig.getInstance().getServiceManager().getUserPrefs();
                            UserPrefs.saveCopywritingVOs(mstoumData.getCopywritingVOs());
                        }
                    }
                }
            }
        });
        oumQueryTask.execute();
    }
}
