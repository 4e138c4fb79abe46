/*
 * An ImageView subclass that adds no drawing or state of its own. Its one- and two-argument
 * constructors cover creation from code and inflation from a layout.
 */
package com.mivaro.mobile.hnbc.common.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view of a user's head picture.
 */
public class HeaderImageView extends ImageView {

    public HeaderImageView(Context context) {
        super(context);
    }

    public HeaderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
