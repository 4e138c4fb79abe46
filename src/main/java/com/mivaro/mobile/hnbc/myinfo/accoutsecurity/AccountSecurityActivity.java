/*
 * Account-security screen: the plain my-info layout with the header shown, titled
 * setting_account_safe, with the back button visible.
 */
package com.mivaro.mobile.hnbc.myinfo.accoutsecurity;

import android.os.Bundle;

import com.mivaro.mobile.hnbc.R;
import com.mivaro.mobile.hnbc.SuningActivity;

/**
 * Account security; the page shows its header.
 */
public class AccountSecurityActivity extends SuningActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myinfo_plain, true);
        setHeaderTitle(R.string.setting_account_safe);
        setHeaderBackVisible(true);
    }
}
