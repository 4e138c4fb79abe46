/*
 * Shows one review and its summary, both passed as Serializable extras, as two lines: count with
 * good rate, then user and review text.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.cmmdty.detail.R;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model.EvaluateProduct;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model.EveluateGeneralInfo;

/**
 * 评价详情: the review and the review summary the caller passed.
 */
public class EvaDetailActivity extends SuningLsyBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cydl_activity_simple);
        ((TextView) findViewById(R.id.tv_cydl_title)).setText(R.string.cydl_evaluate_title);
        // Both extras are keyed by class name and are required; neither is null-checked before
        // use.
        EvaluateProduct evaluate = (EvaluateProduct) getIntent().getSerializableExtra("EvaluateProduct");
        EveluateGeneralInfo info = (EveluateGeneralInfo) getIntent().getSerializableExtra("EveluateGeneralInfo");
        ((TextView) findViewById(R.id.tv_cydl_content)).setText(info.getTotalCount() + "条 好评率" + info.getGoodRate()
                + "\n" + evaluate.getUserName() + "：" + evaluate.getContent());
    }
}
