/*
 * A single static map shared by every caller. Lookups made before CydlModuleInitializer.initialize
 * runs find nothing.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.constants;

import java.util.HashMap;

/**
 * Statistics key of each task of the module, by task class name; filled by CydlModuleInitializer.
 */
public class CydlStatisticsConfig {

    public static HashMap<String, String> taskReturnKey = new HashMap<>();
}
