/*
 * An ImageView that, once bound to an EditText, keeps its visibility in step with whether the
 * field has text, and empties the field when tapped.
 */
package com.mivaro.mobile.hnbc.loginregister.custom;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * A clear icon for a text field: shown only while the field has text, a tap empties it.
 */
public class DelImgView extends ImageView {

    public DelImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Call this once per field; a second call adds another watcher and replaces the click
     * listener.
     */
    public void bindEditText(final EditText editText) {
        // Visibility is also set at bind time, because the watcher fires only on later changes.
        setVisibility(editText.length() > 0 ? VISIBLE : GONE);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses GONE rather than INVISIBLE, so the hidden icon gives up its space in the
                // layout.
                setVisibility(s.length() > 0 ? VISIBLE : GONE);
            }
        });
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged, which then hides this icon.
                editText.setText("");
            }
        });
    }
}
