/*
 * Base of the my-info pages that puts onCreate in a fixed order: set the layout, call initViews,
 * then call loadData. Subclasses give the layout id, say whether the header is shown, and fill in
 * the two hooks. The presenter comes from SuningActivity and is typed here as P.
 */
package com.mivaro.mobile.hnbc.myinfo.base;

import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.hnbc.SuningActivity;
import com.mivaro.mobile.hnbc.common.base.mvp.BasePresenter;

/**
 * Base of the my-info pages: sets the layout, then calls initViews and loadData.
 *
 * @param <V> the view the presenter drives
 * @param <P> the presenter, made by createPresenter()
 */
public abstract class BaseActivity<V, P extends BasePresenter> extends SuningActivity implements View.OnClickListener {

    /**
     * The presenter of SuningActivity, typed as P.
     */
    protected P presenter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read after super.onCreate, so it sees what SuningActivity set up. The cast is unchecked;
        // a presenter of another type fails only when a subclass uses it.
        presenter = (P) super.presenter;
        setContentView(getLayoutResId(), usesDefaultHeader());
        // Runs after setContentView, so findViewById works inside initViews. The flag is just
        // whether a saved state exists.
        initViews(savedInstanceState, savedInstanceState != null);
        // Runs last, once the views exist to take the data.
        loadData();
    }

    @Override
    public P createPresenter() {
        // No presenter by default. Pages that need one override this.
        return null;
    }

    protected abstract int getLayoutResId();

    /**
     * @return true to show the header above the layout
     */
    protected boolean usesDefaultHeader() {
        return true;
    }

    /**
     * @param isRecreated true when the page is rebuilt from a saved state
     */
    protected abstract void initViews(Bundle savedInstanceState, boolean isRecreated);

    protected abstract void loadData();
}
