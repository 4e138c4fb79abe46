/*
 * Mutable static field; it stays "hnbc" until other code assigns a different name.
 */
package com.mivaro.mobile.lsy.base.config.env;

/**
 * Names the app the shared modules run in: "hnbc", "mall" or "master".
 */
public class EnvNames {

    public static String mallKey = "hnbc";
}
