/*
 * Hosts the login screen as a pager with two tab headers and their underline images. The adapter
 * gets a single LoginFragment whose arguments carry the registerPhoneNumber extra and the
 * ad-detail flag and URL from the launching intent. Tapping a header moves the pager, and each
 * page change swaps which underline is visible and which title is bold. Closing or pressing Back
 * posts SrcUserEvent(2), opens the main page and finishes.
 */
package com.mivaro.mobile.hnbc.loginregister.ui;

import android.app.Fragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.event.EventBus;
import com.mivaro.mobile.hnbc.HomeNavigator;
import com.mivaro.mobile.hnbc.R;
import com.mivaro.mobile.hnbc.SuningActivity;
import com.mivaro.mobile.hnbc.base.splash.ui.InitialActivity;
import com.mivaro.mobile.hnbc.loginregister.adapter.LoginPagerAdapter;
import com.mivaro.mobile.hnbc.loginregister.custom.NoScrollViewPager;
import com.mivaro.mobile.lsy.base.event.SrcUserEvent;

import java.util.ArrayList;
import java.util.List;

public class PscLoginActivity extends SuningActivity implements View.OnClickListener {
    private ImageView closeButton;
    private TextView ygTab, pscTab;
    private ImageView ygLine, pscLine;
    private NoScrollViewPager viewPager;
    private TextView[] tabs;
    private View[] lines;
    /**
     * Index of the highlighted tab; the page listener uses it to clear the old highlight before
     * storing the new position.
     */
    private int currentPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_psc_login);
        initViews();
        initPages();
    }


    private void initViews() {
        closeButton = (ImageView) findViewById(R.id.iv_close);
        ygTab = (TextView) findViewById(R.id.tv_yg);
        ygLine = (ImageView) findViewById(R.id.view_line1);
        pscTab = (TextView) findViewById(R.id.tv_psc);
        pscLine = (ImageView) findViewById(R.id.view_line2);
        viewPager = (NoScrollViewPager) findViewById(R.id.vp_login);
        closeButton.setOnClickListener(this);
        findViewById(R.id.rl_yg).setOnClickListener(this);
        findViewById(R.id.rl_psc).setOnClickListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Moving from page 0 to 1 shows lines[1], hides lines[0], bolds tabs[1] and sets
                // tabs[0] back to normal.
                lines[position].setVisibility(View.VISIBLE);
                lines[currentPage].setVisibility(View.INVISIBLE);
                tabs[position].setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tabs[currentPage].setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    private void initPages() {
        List<Fragment> fragments = new ArrayList<Fragment>();
        LoginFragment fragment = new LoginFragment();

        Bundle bundle = new Bundle();
        // Without an intent the fragment gets an empty bundle.
        if (null != getIntent()) {
            bundle.putString("registerPhoneNumber", getIntent().getStringExtra("registerPhoneNumber"));
            bundle.putBoolean(InitialActivity.AD_DETAIL_TAG, getIntent().getBooleanExtra(InitialActivity.AD_DETAIL_TAG, false));
            bundle.putString(InitialActivity.AD_DETAIL_URL, getIntent().getStringExtra(InitialActivity.AD_DETAIL_URL));
        }
        fragment.setArguments(bundle);
        fragments.add(fragment);

        // These arrays are filled only here, after initViews attached the page listener that reads
        // them. Index 0 is the yg tab and 1 is the psc tab, matching the pager positions.
        tabs = new TextView[]{ygTab, pscTab};
        lines = new View[]{ygLine, pscLine};

        LoginPagerAdapter pagerAdapter = new LoginPagerAdapter(getFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                exitLogin();
                break;
            case R.id.rl_yg:
                // Skips setCurrentItem when that page is already showing, so no page change is
                // fired.
                if (viewPager.getCurrentItem() != 0) {
                    viewPager.setCurrentItem(0);
                }
                break;
            case R.id.rl_psc:
                if (viewPager.getCurrentItem() != 1) {
                    viewPager.setCurrentItem(1);
                }
                break;
        }
    }

    @Override
    protected boolean onBackKeyPressed() {
        exitLogin();
        return true;
    }

    private void exitLogin() {
        // The event goes out on the default EventBus before the main page opens and this activity
        // finishes.
        EventBus.getDefault().post(new SrcUserEvent(2));
        new HomeNavigator(this).toMainPage();
        finish();
    }

    @Override
    public String getPagerStatistics() {
        // Fixed page label returned for statistics.
        return "登录_101";
    }
}
