/*
 * Home screen inside the shared header with its back button hidden. The satellite menu call does
 * nothing in this app.
 */
package com.mivaro.mobile.hnbc.base.home.ui;

import android.os.Bundle;

import com.mivaro.mobile.hnbc.R;
import com.mivaro.mobile.hnbc.SuningActivity;

/**
 * The app's main screen.
 */
public class HomeActivity extends SuningActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home, true);
        setHeaderTitle(R.string.home_title);
        setHeaderBackVisible(false);
        setSatelliteMenuVisible(false);
    }
}
