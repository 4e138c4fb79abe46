/*
 * Static wrappers over the Odin library bound to the application instance: initOdin sets the
 * environment from SuningUrl.ENVIRONMENT before init, clearOdin resets it and getLocalOdinId reads
 * the locally stored id.
 */
package com.mivaro.mobile.hnbc.base.splash.odin;

import com.mivaro.mobile.hnbc.SuningApplication;
import com.mivaro.odin.Odin;
import com.mivaro.odin.utils.DataUtil;
import com.mivaro.service.ebuy.config.SuningUrl;

public class OdinSetup {


    public static void initOdin() {
        Odin.setEnv(SuningUrl.ENVIRONMENT);
        Odin.init(SuningApplication.getInstance());
    }

    public static void clearOdin() {
        Odin.clearOdin(SuningApplication.getInstance());
    }

    public static String getLocalOdinId() {
        return DataUtil.getLocalOdin(SuningApplication.getInstance());
    }
}
