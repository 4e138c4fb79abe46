// Stands in for the SDK's toast helper, over Toast.
package com.mivaro.mobile.ebuy.snsdk.util;

import android.content.Context;
import android.widget.Toast;

public class SuningToast {
    public static void showMessage(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
