/*
 * Checks the plugin preloader against the app's plugin manager. The test first seeds a stale
 * "old.apk". A plain start then adds the wallet and Yunxin APKs from the files directory and logs
 * that the Yunxin chat service started. A start with the clearPluginOldCache extra leaves only
 * those two APKs loaded.
 */
package com.mivaro.mobile.hnbc.base.splash;

import android.app.Application;
import android.content.Intent;

import com.mivaro.dl.ebuy.dynamicload.internal.DLPluginManager;
import com.mivaro.mobile.hnbc.AppTest;
import com.mivaro.mobile.hnbc.base.splash.service.PreLoadPluginService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * The plugin preloader: wallet and yunxin plugins through the plugin loader, then the chat service.
 */
@RunWith(RobolectricTestRunner.class)
public class PreLoadPluginServiceTest extends AppTest {

    @Test
    public void loadsBothPluginsStartsTheChatServiceAndClearsTheOldCacheOnRequest() {
        Application app = RuntimeEnvironment.getApplication();
        DLPluginManager plugins = DLPluginManager.getInstance(app);
        // Clearing first, then loading "old.apk", makes the loaded list start with exactly one
        // stale entry.
        plugins.clearPluginOldCache();
        plugins.loadApk("old.apk");
        String wallet = new File(app.getFilesDir(), "libcom_suning_store_wallet.apk").getPath();
        String yunxin = new File(app.getFilesDir(), "libcom_suning_store_yunxin.apk").getPath();
        // The order must match: the stale entry first, then wallet, then Yunxin, as loaded.
        List<String> kept = Arrays.asList("old.apk", wallet, yunxin);
        Robolectric.buildService(PreLoadPluginService.class).create().startCommand(0, 1);
        // The wait covers both the loaded list and the chat-service log, because the load and the
        // service start finish asynchronously.
        await(() -> kept.equals(plugins.getLoadedApks()) && ShadowLog.getLogsForTag("DLPluginManager").stream()
                .anyMatch(log -> log.msg.equals("plugin service com.mivaro.mobile.yunxin/com.mivaro.mobile.yunxin.service.ChatService")));
        Intent clear = new Intent(app, PreLoadPluginService.class).putExtra("clearPluginOldCache", true);
        // A new service instance with the clear flag removes "old.apk" but reloads or keeps the
        // two bundled plugins.
        Robolectric.buildService(PreLoadPluginService.class, clear).create().startCommand(0, 1);
        await(() -> Arrays.asList(wallet, yunxin).equals(plugins.getLoadedApks()));
    }
}
