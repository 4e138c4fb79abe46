/*
 * Pay result screen that lists every extra its Intent carries in one text view below the header,
 * in the order keySet returns them.
 */
package com.mivaro.mobile.hnbc.base.payresult.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.mivaro.mobile.hnbc.R;
import com.mivaro.mobile.hnbc.SuningActivity;

/**
 * 支付结果
 * Shows the order numbers and types the pay page passed, one "name: value" line each.
 */
public class PayResultActivity extends SuningActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result, true);
        setHeaderTitle(R.string.pay_result_title);
        StringBuilder text = new StringBuilder();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                // getString gives null for a missing or non-string value, and that appends as
                // "null". For example, orderId "12" shows as the line "orderId: 12".
                text.append(key).append(": ").append(extras.getString(key)).append('\n');
            }
        }
        ((TextView) findViewById(R.id.tv_pay_result)).setText(text);
    }
}
