/*
 * A single static map shared by every caller. It stays empty until
 * CydlModuleInitializer.initialize runs.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.constants;

import com.mivaro.mobile.lsy.base.bean.UOMBean;

import java.util.HashMap;

/**
 * Monitored statistics keys of the module; filled by CydlModuleInitializer.
 */
public class CydlUOMConfig {

    public static HashMap<String, UOMBean> umoBeans = new HashMap<>();
}
