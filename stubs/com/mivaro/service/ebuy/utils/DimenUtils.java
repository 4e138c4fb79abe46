// Stands in for the service SDK's dimension helper.
package com.mivaro.service.ebuy.utils;

import android.content.Context;

public class DimenUtils {
    public static int dip2px(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
