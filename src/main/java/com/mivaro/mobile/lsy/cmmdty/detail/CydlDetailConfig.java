/*
 * Supplies this module's settings through the BaseModuleConfig contract. It hands back the static
 * maps held in CydlStatisticsConfig and CydlUOMConfig, and it delegates initialization to
 * CydlModuleInitializer.
 */
package com.mivaro.mobile.lsy.cmmdty.detail;

import com.mivaro.mobile.lsy.base.bean.UOMBean;
import com.mivaro.mobile.lsy.base.config.BaseModuleConfig;
import com.mivaro.mobile.lsy.cmmdty.detail.constants.CydlStatisticsConfig;
import com.mivaro.mobile.lsy.cmmdty.detail.constants.CydlUOMConfig;
import com.mivaro.mobile.lsy.cmmdty.detail.module.CydlModuleInitializer;

import java.util.HashMap;

public class CydlDetailConfig extends BaseModuleConfig {

    @Override
    public HashMap<String, String> getTaskReturnKeys() {
        return CydlStatisticsConfig.taskReturnKey;
    }

    @Override
    public HashMap<String, UOMBean> getUomBeans() {
        return CydlUOMConfig.umoBeans;
    }

    @Override
    public void initConfig() {
        CydlModuleInitializer.initialize();
    }
}
