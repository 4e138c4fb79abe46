/*
 * Shows each spec of the goods in the intent as a row with its name, price and a quantity that
 * minus and plus buttons change, then hands the edited list back to the caller. The rows share the
 * bean objects held in clusters, so every tap writes the new quantity straight into the list that
 * answer later puts into the result. Confirm returns the list as it stands; clear first zeroes
 * every entry.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.cmmdty.detail.R;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.StandardParams;

import java.util.ArrayList;

/**
 * 商品规格页: the specs of StandardParams ("STANDARD_KEY_PARAMS") with a quantity each. Confirm
 * answers 102, clear sets every quantity to "0" and answers 101; both with "standardData" (the
 * specs) and "goodsPosition".
 */
public class GoodsDetailStandardActivity extends SuningLsyBaseActivity {

    /**
     * Kept for the goods position that answer copies into the result.
     */
    private StandardParams params;
    private ArrayList<ItemClusterDisplayBean> clusters;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cydl_activity_standard);
        params = (StandardParams) getIntent().getSerializableExtra("STANDARD_KEY_PARAMS");
        // clusters is the very list held by params, not a copy, so the quantity edits below change
        // the entries that are sent back.
        clusters = params.getStanList();
        LinearLayout list = findViewById(R.id.ll_standard_list);
        for (ItemClusterDisplayBean cluster : clusters) {
            // Inflated against list with attachToRoot false so the row gets the list's layout
            // params; addView attaches it once its listeners are set.
            View row = LayoutInflater.from(this).inflate(R.layout.cydl_item_standard, list, false);
            ((TextView) row.findViewById(R.id.tv_standard_name)).setText(
                    cluster.getCharacterValueDisplayName() + " " + cluster.getPrice());
            TextView numView = row.findViewById(R.id.tv_standard_num);
            numView.setText(cluster.getNum());
            // Each row's listeners capture that row's own bean and count view, so a tap changes
            // only that row.
            row.findViewById(R.id.tv_standard_minus).setOnClickListener(v -> changeNum(cluster, numView, -1));
            row.findViewById(R.id.tv_standard_plus).setOnClickListener(v -> changeNum(cluster, numView, 1));
            list.addView(row);
        }
        findViewById(R.id.tv_standard_confirm).setOnClickListener(v -> answer(102));
        findViewById(R.id.tv_standard_clear).setOnClickListener(v -> {
            for (ItemClusterDisplayBean cluster : clusters) {
                cluster.setNum("0");
            }
            answer(101);
        });
    }

    private void changeNum(ItemClusterDisplayBean cluster, TextView numView, int delta) {
        // Parses the current count, adds the step and clamps at zero; text that isn't a number
        // counts as 0. For example "3" with minus gives 2, "0" with minus stays 0, and "abc" with
        // plus gives 1.
        int num = Math.max(0, parseNum(cluster.getNum()) + delta);
        cluster.setNum(String.valueOf(num));
        numView.setText(cluster.getNum());
    }

    private static int parseNum(String num) {
        try {
            return Integer.parseInt(num);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Both buttons end here: the result carries the whole list under standardData and the position
     * under goodsPosition, and finish closes the page so the caller receives it.
     */
    private void answer(int resultCode) {
        Intent data = new Intent();
        data.putParcelableArrayListExtra("standardData", clusters);
        data.putExtra("goodsPosition", params.getPositionForGoods());
        setResult(resultCode, data);
        finish();
    }
}
