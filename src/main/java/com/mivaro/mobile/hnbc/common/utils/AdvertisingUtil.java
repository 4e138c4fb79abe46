/*
 * Reads a saved advert back from SuningSP as JSON and returns it only inside its start-to-end
 * window. It also builds the intent that opens an advert page in WebViewActivity.
 */
package com.mivaro.mobile.hnbc.common.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.hnbc.base.home.bean.MSTAdvertiseContentResp;
import com.mivaro.mobile.ucwv.ui.WebViewActivity;

/**
 * Saved adverts and their detail page.
 */
public class AdvertisingUtil {
    /**
     * SuningSP key of the splash advert, saved as the JSON of one AdvertisingVO.
     */
    public static final String SPLASH_AD_CONTENT = "splash_ad_content";

    /**
     * @return the advert saved under key while now is within its start and end time, else null
     */
    public static MSTAdvertiseContentResp.DataBean.AdvertisingVO getValidAdContent(String key) {
        String json = SuningSP.getInstance().getPreferencesVal(key, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        MSTAdvertiseContentResp.DataBean.AdvertisingVO ad;
        try {
            ad = GsonHelper.toTypeFromString(json, MSTAdvertiseContentResp.DataBean.AdvertisingVO.class);
        } catch (Exception e) {
            return null;
        }
        long now = System.currentTimeMillis();
        // Both ends are inclusive and compared with currentTimeMillis, so the saved times must be
        // epoch milliseconds. For example, start 1000 and end 2000 return the advert for any now
        // from 1000 to 2000.
        if (ad != null && ad.getStartTime() <= now && now <= ad.getEndTime()) {
            return ad;
        }
        return null;
    }

    /**
     * The web page of an advert link.
     */
    public static Intent toAdvertDetail(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // The url travels under the "background" extra, so WebViewActivity must read it under that
        // key.
        intent.putExtra("background", url);
        return intent;
    }
}
