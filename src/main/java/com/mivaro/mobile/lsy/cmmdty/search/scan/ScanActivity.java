/*
 * Sets the scan layout, passing true to setContentView, and takes the header title from resources;
 * nothing here sets a result or reads a scan.
 */
package com.mivaro.mobile.lsy.cmmdty.search.scan;

import android.os.Bundle;

import com.mivaro.mobile.hnbc.SuningActivity;
import com.mivaro.mobile.lsy.cmmdty.search.R;

/**
 * 扫一扫
 * Leaving it answers the caller with RESULT_CANCELED.
 */
public class ScanActivity extends SuningActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lsy_search_act_scan, true);
        setHeaderTitle(R.string.lsy_search_scan_title);
    }
}
