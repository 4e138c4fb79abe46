package com.mivaro.mobile.lsy.base.bean;

/**
 * A monitoring (UOM) entry that a module config registers under a task key.
 */
public class UOMBean {
}
