// Stands in for the components' floating icon helper: makes the view clickable.
package com.mivaro.mobile.components.view;

import android.view.View;

public class EbuyFlowIcon {
    public static void setFollowing(View target, boolean follow, View.OnClickListener listener, int x, int y) {
        target.setOnClickListener(follow ? listener : null);
    }
}
