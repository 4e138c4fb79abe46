/*
 * Keeps a single SearchResultFragment in the content area for the activity's lifetime and forwards
 * new intents and activity results to it. When the activity is re-created, the fragment manager
 * already holds the fragment. It is then looked up instead of being added again, and its arguments
 * are not rebuilt.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.ui;

import android.content.Intent;
import android.os.Bundle;

import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCSearchParameter;

/**
 * 搜索结果页
 * Hosts SearchResultFragment with the PSCSearchParameter of the extra "parameter". A new search
 * started on top of it resets the fragment with its parameter, and results of the pages the
 * fragment opens are handed to it.
 */
public class PSCSearchListActivity extends SuningLsyBaseActivity {

    private SearchResultFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Found by container id, because the fragment is added without a tag.
        fragment = (SearchResultFragment) getFragmentManager().findFragmentById(android.R.id.content);
        if (fragment == null) {
            fragment = new SearchResultFragment();
            Bundle args = new Bundle();
            args.putParcelable("parameter", getIntent().getParcelableExtra("parameter"));
            fragment.setArguments(args);
            getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Relies on onCreate having set fragment, which holds because onNewIntent reaches only an
        // existing instance.
        fragment.resetWithParameter((PSCSearchParameter) intent.getParcelableExtra("parameter"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded whatever its request code, so the fragment must ignore codes
        // it did not start.
        fragment.onActivityResult(requestCode, resultCode, data);
    }
}
