/*
 * EditText that keeps at most one watcher of its own, swapping it out when a new one is set.
 */
package com.mivaro.mobile.hnbc.common.custom.view;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Input field that reports its text changes to one watcher.
 */
public class ClearEditText extends EditText {
    private TextWatcher textWatcher;

    public ClearEditText(Context context) {
        super(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the watcher set before.
     */
    public void setTextWatcher(TextWatcher watcher) {
        // The old watcher is removed first so that two never fire, and passing null just removes
        // it. Watchers added through addTextChangedListener directly are left untouched.
        if (textWatcher != null) {
            removeTextChangedListener(textWatcher);
        }
        textWatcher = watcher;
        if (watcher != null) {
            addTextChangedListener(watcher);
        }
    }
}
