/*
 * Base screen that every hnbc page extends. onCreate builds the page's presenter and joins the
 * event bus, and onDestroy undoes both, so subclasses must call super in both. setContentView
 * decides whether the shared header wraps the layout, and the header setters only act after a
 * header was inflated. The back key and the header back button both go through onBackKeyPressed.
 * All dialogs share one button adapter, and the service getters read through the application
 * singleton.
 */
package com.mivaro.mobile.hnbc;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.mivaro.event.EventBus;
import com.mivaro.mobile.hnbc.common.base.mvp.BasePresenter;
import com.mivaro.mobile.hnbc.common.custom.view.CommonDialog;
import com.mivaro.mobile.hnbc.common.service.PSCUserService;
import com.mivaro.mobile.hnbc.loginregister.ui.PscLoginActivity;
import com.mivaro.mobile.lsy.base.event.SrcUserEvent;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;
import com.mivaro.service.ebuy.service.user.UserService;

/**
 * Base screen of the app: header, dialogs, toasts, loading view, presenter, services and the
 * user events of the bus.
 */
public class SuningActivity extends HnbcBaseActivity {
    /**
     * Not static, so it holds the runtime subclass name, e.g. "HomeActivity" on the home page.
     */
    protected String TAG = getClass().getSimpleName();

    /**
     * Made by createPresenter() in onCreate, with this page attached as its view.
     */
    protected BasePresenter presenter;

    private TextView headerTitle;
    private View headerBack;
    private View loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made right after super.onCreate, so it already exists when a subclass sets its layout
        // after calling super. Pages that don't override createPresenter leave it null, which
        // every use here checks.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        // Registered for the page's whole life, from onCreate to onDestroy, so events also arrive
        // while the page is stopped.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Leaves the bus before super.onDestroy, so no event reaches a page that is being torn
        // down.
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    public BasePresenter createPresenter() {
        return null;
    }

    /**
     * Subscriber of the user events posted on the bus; pages override it.
     */
    public void onSuningEvent(SrcUserEvent event) {
    }

    /**
     * Shows the layout without the header.
     */
    @Override
    public void setContentView(int layoutResID) {
        setContentView(layoutResID, false);
    }

    /**
     * @param withHeader puts the header with back button and title above the layout
     */
    public void setContentView(int layoutResID, boolean withHeader) {
        // Without a header both fields are cleared, even if an earlier call had inflated one, so
        // setHeaderTitle and setHeaderBackVisible do nothing afterwards.
        if (!withHeader) {
            headerTitle = null;
            headerBack = null;
            super.setContentView(layoutResID);
            return;
        }
        // The header layout becomes the content view and the page layout is inflated into
        // fl_header_content and attached at once. findViewById then finds the page's own views as
        // usual.
        super.setContentView(R.layout.activity_header);
        headerTitle = (TextView) findViewById(R.id.tv_header_title);
        headerBack = findViewById(R.id.tv_header_back);
        headerBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header button takes the same path as the system back key, so
                // onBackKeyPressed sees both.
                onBackPressed();
            }
        });
        getLayoutInflater().inflate(layoutResID, (ViewGroup) findViewById(R.id.fl_header_content), true);
    }

    public void setHeaderTitle(int resId) {
        setHeaderTitle(getString(resId));
    }

    public void setHeaderTitle(String title) {
        if (headerTitle != null) {
            headerTitle.setText(title);
        }
    }

    public void setHeaderBackVisible(boolean visible) {
        if (headerBack != null) {
            headerBack.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The app has no satellite menu, so there is nothing to show or hide.
     */
    public void setSatelliteMenuVisible(boolean visible) {
    }

    /**
     * @return true when the page handled the back key itself; false lets the page finish
     */
    protected boolean onBackKeyPressed() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is consumed in both branches and never reaches super.onKeyDown, so
            // onBackKeyPressed alone decides what back does.
            if (!onBackKeyPressed()) {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        if (!onBackKeyPressed()) {
            finish();
        }
    }

    public PSCUserService getPSCUserService() {
        // These getters read the services the application builds in its onCreate, which runs
        // before any page. After initParam runs again, they return the new instances.
        return SuningApplication.getInstance().getPSCUserService();
    }

    public DeviceInfoService getDeviceInfoService() {
        return SuningApplication.getInstance().getDeviceInfoService();
    }

    public UserService getUserService() {
        return SuningApplication.getInstance().getUserService();
    }

    public boolean isMainUser() {
        return getPSCUserService().isMainStore();
    }

    public boolean isNetworkAvailable() {
        return SuningApplication.getInstance().getNetConnectService().isNetworkAvailable();
    }

    public void gotoLogin() {
        startActivity(new Intent(this, PscLoginActivity.class));
    }

    /**
     * A dialog with up to two buttons; a null text leaves its button out. Each button closes the
     * dialog and then calls its listener, if any.
     */
    public void displayDialog(String title, String msg, String leftText, final View.OnClickListener leftListener,
                              String rightText, final View.OnClickListener rightListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(title).setMessage(msg);
        if (leftText != null) {
            // The left text goes on the negative button and the right text on the positive one.
            builder.setNegativeButton(leftText, buttonListener(leftListener));
        }
        if (rightText != null) {
            builder.setPositiveButton(rightText, buttonListener(rightListener));
        }
        builder.show();
    }

    /**
     * Adapts a View listener to a dialog button. The View handed on is the clicked Button, looked
     * up from the which code the dialog reports.
     */
    private DialogInterface.OnClickListener buttonListener(final View.OnClickListener listener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onClick(((AlertDialog) dialog).getButton(which));
                }
            }
        };
    }

    /**
     * A message with one button.
     */
    public void displayAlertMessag(String msg, String btnText, View.OnClickListener listener) {
        // With no title and no left text, only the positive button carries btnText.
        displayDialog(null, msg, null, null, btnText, listener);
    }

    /**
     * Shows the dialog the CommonDialog describes.
     */
    public void showDialog(CommonDialog dialog) {
        // Both buttons are always set from the description. Its cancelable flag decides whether
        // back and outside taps close the dialog.
        new AlertDialog.Builder(this).setMessage(dialog.getMessage())
                .setNegativeButton(dialog.getNegativeText(), buttonListener(dialog.getNegativeListener()))
                .setPositiveButton(dialog.getPositiveText(), buttonListener(dialog.getPositiveListener()))
                .setCancelable(dialog.isCancelable())
                .show();
    }

    public void displayToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public void displayToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows a progress wheel over the middle of the page.
     */
    public void showLoadingView() {
        // One progress bar per page, made on first use and reused after that.
        if (loadingView == null) {
            loadingView = new ProgressBar(this);
        }
        // It is added to the content FrameLayout only while it has no parent, so repeated calls
        // never add it twice. Being added last, it is drawn over the page, centered by the CENTER
        // gravity.
        if (loadingView.getParent() == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            ((ViewGroup) findViewById(android.R.id.content)).addView(loadingView, params);
        }
        loadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoadingView() {
        if (loadingView != null) {
            // Hidden, not removed, so the next showLoadingView only has to make it visible again.
            loadingView.setVisibility(View.GONE);
        }
    }
}
