/*
 * Message settings screen. It shows only its header, with the title and a back button, over a
 * plain layout.
 */
package com.mivaro.mobile.hnbc.myinfo.setting.ui;

import android.os.Bundle;

import com.mivaro.mobile.hnbc.R;
import com.mivaro.mobile.hnbc.SuningActivity;

/**
 * Message settings; the page shows its header.
 */
public class MessageSettingsActivity extends SuningActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myinfo_plain, true);
        setHeaderTitle(R.string.setting_msg);
        setHeaderBackVisible(true);
    }
}
