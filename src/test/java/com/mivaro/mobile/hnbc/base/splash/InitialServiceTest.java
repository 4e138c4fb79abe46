/*
 * Runs the start-up service against the stub server and follows what it does in the background.
 * One start creates the cache directory, sets a device-session cookie from the local odin value,
 * and requests /prd/oum. With no reply file, the bundled copywriting stays in use. Once a reply is
 * served, a second start stores its version number and copywriting.
 */
package com.mivaro.mobile.hnbc.base.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.SuningCaller;
import com.mivaro.mobile.hnbc.AppTest;
import com.mivaro.mobile.hnbc.base.splash.service.InitialService;
import com.mivaro.mobile.hnbc.common.utils.FilesUtils;
import com.mivaro.mobile.lsy.base.service.user.UserPrefs;
import com.mivaro.odin.utils.DataUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;

/**
 * The start-up service: cache dir, device-session cookie, bundled and fetched copywriting.
 */
@RunWith(RobolectricTestRunner.class)
public class InitialServiceTest extends AppTest {

    @Test
    public void seedsCopywritingThenSavesTheFetchedOumAndSetsTheDeviceCookie() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Arguments 0 and 1 are the start flags and start id. The cache directory already exists
        // when startCommand returns.
        ServiceController<InitialService> service = Robolectric.buildService(InitialService.class).create().startCommand(0, 1);
        assertTrue(new File(app.getCacheDir(), FilesUtils.CACHE_DIR_NAME).isDirectory());
        // Both the odin value and the cookie are produced off the main thread, so the test waits
        // until the cookie carries that exact value.
        await(() -> DataUtil.getLocalOdin(app) != null && SuningCaller.getInstance().getCookieHeader()
                .contains("_device_session_id=" + DataUtil.getLocalOdin(app)));
        await(() -> !server.getRequests().isEmpty());
        assertEquals("/prd/oum", server.getRequests().get(0).getPath());
        // No oum file exists yet, so the first copywriting entry is still the bundled "hnbc".
        assertEquals("hnbc", UserPrefs.getCopywritingVOs().get(0).getValue());
        serve("oum", "{\"code\":\"000000\",\"data\":{\"versionNo\":\"7\",\"copywritingVOs\":[{\"key\":\"app_name\",\"value\":\"掌上门店\"}]}}");
        // A second start command fetches oum again, this time getting the reply just written.
        service.startCommand(0, 2);
        // The saved version number "7" shows that the reply was handled, and the copywriting list
        // is replaced by the fetched entry.
        await(() -> "7".equals(SuningSP.getInstance().getPreferencesVal("lsy_oum_version_no", "")));
        assertEquals("掌上门店", UserPrefs.getCopywritingVOs().get(0).getValue());
    }
}
