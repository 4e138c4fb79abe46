/*
 * Renders the passed parameters as one text block, one "name：value" line each, and puts an arrow
 * marker before the selected one.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.cmmdty.detail.R;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.VisibleParamBean;

import java.util.ArrayList;

/**
 * 全屏参数: the parameters the caller passed ("paramData"), the one at "selectedIndex" marked.
 */
public class FullImageParamActivity extends SuningLsyBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cydl_activity_simple);
        ((TextView) findViewById(R.id.tv_cydl_title)).setText(R.string.cydl_param_title);
        // Rebuilt through VisibleParamBean.CREATOR; the extra must be present because its size is
        // read without a check.
        ArrayList<VisibleParamBean> params = getIntent().getParcelableArrayListExtra("paramData");
        // Defaults to 0, so without the extra the first parameter is marked; an index outside the
        // list marks none.
        int selected = getIntent().getIntExtra("selectedIndex", 0);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < params.size(); i++) {
            // For example, selected 1 with two parameters leaves the first line plain and starts
            // the second with "▶ ".
            text.append(i == selected ? "▶ " : "").append(params.get(i).getParamName()).append("：")
                    .append(params.get(i).getParamValue()).append('\n');
        }
        ((TextView) findViewById(R.id.tv_cydl_content)).setText(text);
    }
}
