/*
 * Screen that edits one text field of the member's info and saves it with ModifyMemberInfoTask.
 * Subclasses reuse the whole flow by overriding getModifyType and getTitleResId, as
 * ModifyMobileActivity does. The caller learns of a successful save from RESULT_OK.
 */
package com.mivaro.mobile.hnbc.myinfo.personcenter.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.hnbc.R;
import com.mivaro.mobile.hnbc.SuningActivity;
import com.mivaro.mobile.hnbc.myinfo.personcenter.model.MemberInfoRequest;
import com.mivaro.mobile.hnbc.myinfo.personcenter.task.ModifyMemberInfoTask;

/**
 * Edits the member's name, given in the extra "value". Saving sends the change and, when it
 * succeeds, answers RESULT_OK.
 */
public class ModifyNameActivity extends SuningActivity implements View.OnClickListener, SuningNetTask.OnResultListener {
    private EditText valueEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_name, true);
        // Called during onCreate, so a subclass's override takes effect here even though the
        // subclass sets no fields of its own.
        setHeaderTitle(getTitleResId());
        setHeaderBackVisible(true);
        valueEdit = (EditText) findViewById(R.id.et_modify_value);
        // A missing extra leaves the field empty.
        valueEdit.setText(getIntent().getStringExtra("value"));
        findViewById(R.id.btn_modify_ok).setOnClickListener(this);
    }

    /**
     * @return the type of the change, see MemberInfoRequest
     */
    protected String getModifyType() {
        return "name";
    }

    /**
     * Overridden by subclasses together with getModifyType, so each screen's title matches the
     * field it changes.
     */
    protected int getTitleResId() {
        return R.string.modify_name;
    }

    @Override
    public void onClick(View v) {
        MemberInfoRequest request = new MemberInfoRequest();
        request.setType(getModifyType());
        // Only surrounding spaces are removed. An empty field is still sent.
        request.setValue(valueEdit.getText().toString().trim());
        ModifyMemberInfoTask task = new ModifyMemberInfoTask(request);
        task.setOnResultListener(this);
        // The loading view is shown before execute and always hidden first in onResult, whatever
        // the outcome.
        showLoadingView();
        task.execute();
    }

    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
        hideLoadingView();
        if (result.isSuccess()) {
            // The result is set before finish so the caller receives RESULT_OK. On failure the
            // screen stays open for another try.
            setResult(RESULT_OK);
            finish();
        } else {
            displayToast(R.string.modify_fail);
        }
    }
}
