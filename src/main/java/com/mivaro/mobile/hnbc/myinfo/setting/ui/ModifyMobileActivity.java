/*
 * Reuses ModifyNameActivity's edit-and-save flow for the mobile number. It changes only the change
 * type sent to the server and the page title.
 */
package com.mivaro.mobile.hnbc.myinfo.setting.ui;

import com.mivaro.mobile.hnbc.R;
import com.mivaro.mobile.hnbc.myinfo.personcenter.ui.ModifyNameActivity;

/**
 * Edits the member's mobile number, given in the extra "value"; answers RESULT_OK once saved.
 */
public class ModifyMobileActivity extends ModifyNameActivity {

    /**
     * Sent as the request's type, so the server changes the mobile number, not the name.
     */
    @Override
    protected String getModifyType() {
        return "mobile";
    }

    @Override
    protected int getTitleResId() {
        return R.string.modify_mobile;
    }
}
