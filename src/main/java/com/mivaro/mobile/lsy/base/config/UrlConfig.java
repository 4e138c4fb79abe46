/*
 * Mutable static field with the same role as ServerConfig.BASE_URL.
 */
package com.mivaro.mobile.lsy.base.config;

/**
 * Base URL of the back-end for the current environment, ending with "/". Set by
 * SuningApplication.invokeEnv.
 */
public class UrlConfig {

    public static String BASE_URL = "";
}
