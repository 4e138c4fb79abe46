/*
 * Base of presenter-driven fragments. It ties a presenter's view reference and the event bus
 * subscription to the fragment's create and destroy. Subclasses supply the presenter and use the
 * helpers for login state, the network check, toasts and user prefs, which reach shared singletons
 * or the hosting activity.
 */
package com.mivaro.mobile.lsy.base;

import android.app.Fragment;
import android.os.Bundle;
import android.widget.Toast;

import com.mivaro.event.EventBus;
import com.mivaro.mobile.lsy.base.config.LsyAppConfig;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.base.service.user.UserPrefs;
import com.mivaro.service.ebuy.service.system.NetConnectService;

/**
 * Fragment with a presenter: getPresenter() is called once in onCreate and the fragment is
 * attached to it as its view. The fragment is on the event bus from onCreate to onDestroy, so
 * subclasses receive events through public onSuningEvent methods.
 */
public abstract class BaseMvpFragment<P extends BasePresenter, V extends BaseView> extends Fragment {

    /**
     * Runtime class name of the concrete subclass, not of this base class.
     */
    protected final String tag = getClass().getSimpleName();

    protected P presenter;

    /**
     * Creates the presenter; it must be a P.
     */
    public abstract BasePresenter getPresenter();

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast is unchecked because of type erasure: a presenter of another type gets through
        // here and fails only where a subclass uses it as a P.
        presenter = (P) getPresenter();
        // getPresenter may return null, so this method and onDestroy skip the presenter rather
        // than fail.
        if (presenter != null) {
            presenter.attachView(this);
        }
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Unregistering before detachView stops event handlers from running after the presenter's
        // view has been cleared.
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    public boolean isLoggedIn() {
        return UserPrefs.isLoggedIn();
    }

    public boolean hasNetwork() {
        return new NetConnectService(getActivity()).isNetworkAvailable();
    }

    public void showToast(int resId) {
        Toast.makeText(getActivity(), resId, Toast.LENGTH_SHORT).show();
    }

    public UserPrefs getUserPrefs() {
        return LsyAppConfig.getInstance().getServiceManager().getUserPrefs();
    }
}
