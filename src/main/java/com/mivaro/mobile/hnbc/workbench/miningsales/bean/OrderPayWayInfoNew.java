package com.mivaro.mobile.hnbc.workbench.miningsales.bean;

/**
 * Reply of the newer pay way query (task 38); same shape as OrderPayWayInfo.
 */
public class OrderPayWayInfoNew extends OrderPayWayInfo {
}
