/*
 * Callback interface taking one item index; WheelView keeps one in onItemSelectedListener.
 */
package com.mivaro.mobile.hnbc.loginregister.pickerview.lib;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
