/*
 * Base for dialog fragments whose subclasses supply a layout id, view setup and a start hook.
 * onCreateView inflates the layout, calls onPrepare and then initViews, and onStart calls
 * onDialogStart after the framework has started the dialog. The style and theme last passed to
 * setStyle are kept in fields and applied again in onCreateDialog, just before the dialog is
 * built.
 */
package com.mivaro.mobile.hnbc.myinfo.setting.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/*
 * 自定义的DialogFragment基类
 */
public abstract class BaseDialogFragment extends DialogFragment {

    // 自定义style
    private int styleResId;
    private int themeResId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(getLayoutResId(), container, false);
        onPrepare();
        initViews(v, inflater);
        return v;
    }

    @Override
    public void setStyle(int style, int theme) {
        // Kept so that onCreateDialog applies the style a subclass chose again, not a blank one.
        styleResId = style;
        themeResId = theme;
        super.setStyle(style, theme);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // If setStyle was never called, both fields are still 0, so STYLE_NORMAL with the default
        // theme is applied here.
        setStyle(styleResId, themeResId);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        onDialogStart();
    }

    /**
     * 在initViews之前调用，子类可覆盖此方法
     */
    public void onPrepare() {
    }

    /**
     * 布局资源id
     */
    protected abstract int getLayoutResId();

    /**
     * 初始化View
     */
    protected abstract void initViews(View view, LayoutInflater inflater);

    /**
     * 在onStart中调用
     */
    protected abstract void onDialogStart();
}
