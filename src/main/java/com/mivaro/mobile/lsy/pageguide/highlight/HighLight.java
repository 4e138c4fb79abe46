/*
 * Puts one full-size mask view over the activity's decor view. A tap on the mask removes it and
 * then tells the optional remove callback. Each show call adds a further mask, so two calls need
 * two taps.
 */
package com.mivaro.mobile.lsy.pageguide.highlight;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.lsy.pageguide.highlight.interfaces.HighLightInterface;

/**
 * A guide over the page: a dim layer that a tap removes.
 */
public class HighLight {

    private final Context context;
    private HighLightInterface.OnRemoveCallback onRemoveCallback;

    public HighLight(Context context) {
        this.context = context;
    }

    public void setOnRemoveCallback(HighLightInterface.OnRemoveCallback onRemoveCallback) {
        this.onRemoveCallback = onRemoveCallback;
    }

    /**
     * Dims the page of the context, which must be an Activity; the anchor is the part the guide
     * is about.
     */
    public void show(View anchor) {
        // The cast throws ClassCastException when the context is not an Activity, for example an
        // application context.
        final ViewGroup decor = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        final View mask = new View(context);
        mask.setBackgroundColor(0x99000000);
        mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removed before the callback runs, so the callback sees the page without the
                // mask.
                decor.removeView(mask);
                if (onRemoveCallback != null) {
                    onRemoveCallback.onRemove();
                }
            }
        });
        // Added last, so the mask lies above everything already in the decor view.
        decor.addView(mask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
