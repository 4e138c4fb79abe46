/*
 * Shows a fixed title and one text built from the BookActivityParams extra: name times quantity,
 * then goods code and distributor code.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.cmmdty.detail.R;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.BookActivityParams;

/**
 * 预约页: the booked goods and quantity the caller passed ("BOOK_KEY_PARAMS").
 */
public class CmmdtyDetailBookActivity extends SuningLsyBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cydl_activity_simple);
        ((TextView) findViewById(R.id.tv_cydl_title)).setText(R.string.cydl_book_title);
        // The caller must supply this extra; it is read without a null check. CYDLProxyActivity
        // passes it through SuningIntent.toBookActivity.
        BookActivityParams params = (BookActivityParams) getIntent().getSerializableExtra("BOOK_KEY_PARAMS");
        ((TextView) findViewById(R.id.tv_cydl_content)).setText(params.getCmmdtyName() + " x" + params.getQuantity()
                + "\n" + params.getCmmdtyCode() + " / " + params.getDistributorCode());
    }
}
