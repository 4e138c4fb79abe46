/*
 * A FlowLayout under another name: it adds no behaviour, so tags wrap exactly as FlowLayout places
 * them.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Row of tags that wraps onto more rows.
 */
public class TagsHorizonLayout extends FlowLayout {

    public TagsHorizonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
