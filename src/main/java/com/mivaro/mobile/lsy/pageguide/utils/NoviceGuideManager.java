/*
 * Gates novice guides by id, so that each one shows at most once. A per-id flag in the app's
 * preferences records that a guide was shown. The flag is written before the highlight is
 * displayed.
 */
package com.mivaro.mobile.lsy.pageguide.utils;

import android.content.Context;
import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.lsy.pageguide.highlight.HighLight;

/**
 * Shows each novice guide once.
 */
public class NoviceGuideManager {

    private static final String KEY_SHOWN = "lsy_novice_guide_shown_";

    /**
     * Whether the guide is still to be shown.
     */
    public static boolean hasGuide(int guideId) {
        // Any stored value other than "1", including the empty default for a missing key, counts
        // as not yet shown.
        return !"1".equals(SuningSP.getInstance().getPreferencesVal(KEY_SHOWN + guideId, ""));
    }

    /**
     * Shows the guide on the anchor, once.
     */
    public static void checkFunMallGuide(Context context, int guideId, HighLight highLight, View anchor) {
        if (hasGuide(guideId)) {
            // The flag is stored before show, so a second call with the same id does nothing, even
            // if it comes while this guide is still on screen.
            SuningSP.getInstance().putPreferencesVal(KEY_SHOWN + guideId, "1");
            highLight.show(anchor);
        }
    }
}
