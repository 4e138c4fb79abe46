/*
 * Guest screen. When the splash opens it, it closes itself as soon as the auto-login outcome is
 * known, either at once in onCreate or later from a bus event, and hands the outcome back as the
 * activity result. Opened any other way, it is a plain page under the header.
 */
package com.mivaro.mobile.hnbc.base.guest.ui;

import android.content.Intent;
import android.os.Bundle;

import com.mivaro.mobile.hnbc.R;
import com.mivaro.mobile.hnbc.SuningActivity;
import com.mivaro.mobile.hnbc.loginregister.helper.AutoLoginHelper;
import com.mivaro.mobile.lsy.base.event.SrcUserEvent;
import com.mivaro.mobile.lsy.base.service.user.UserPrefs;

/**
 * 游客页
 * Opened by the splash with is_from_initial; it waits for the auto-login outcome and answers
 * 1111 with is_auto_login_success.
 */
public class PSCGuestActivity extends SuningActivity {
    private boolean fromInitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_psc_guest, true);
        setHeaderTitle(R.string.guest_title);
        fromInitial = getIntent().getBooleanExtra("is_from_initial", false);
        // The outcome may have come before this page opened.
        if (fromInitial && !AutoLoginHelper.isRunning()) {
            finishWithResult(UserPrefs.isLoggedIn());
        }
    }

    @Override
    public void onSuningEvent(SrcUserEvent event) {
        super.onSuningEvent(event);
        if (!fromInitial) {
            return;
        }
        // Event type 0 finishes with success and type 6 with failure; any other type leaves the
        // page open.
        if (event.getEventType() == 0) {
            finishWithResult(true);
        } else if (event.getEventType() == 6) {
            finishWithResult(false);
        }
    }

    private void finishWithResult(boolean success) {
        Intent data = new Intent();
        data.putExtra("is_auto_login_success", success);
        // The result is set before finish(), so the caller receives it along with the page's
        // closing.
        setResult(1111, data);
        finish();
    }

    @Override
    public String getPagerStatistics() {
        return getString(R.string.guest_title);
    }
}
