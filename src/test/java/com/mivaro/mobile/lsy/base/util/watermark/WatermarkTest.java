/*
 * Opens the commodity detail page as a logged-in user and checks the watermark drawn behind its
 * web view. A Canvas subclass records the rotation and every drawText call instead of painting
 * them, so the tiling can be counted and each copy checked for text and colour.
 */
package com.mivaro.mobile.lsy.base.util.watermark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.mivaro.mobile.hnbc.AppTest;
import com.mivaro.mobile.lsy.base.service.user.UserPrefs;
import com.mivaro.mobile.lsy.cmmdty.detail.R;
import com.mivaro.mobile.lsy.cmmdty.detail.SuningIntent;
import com.mivaro.mobile.lsy.cmmdty.detail.ui.CYDLProxyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WatermarkTest extends AppTest {

    // the detail page's inflated watermark tiles the user's account at -30 degrees
    @Test
    public void detailPageDrawsTheAccountWatermark() {
        // The login saved here is the text the watermark is expected to repeat.
        UserPrefs.saveLogin("alice");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        new SuningIntent(from).toCommodityDetail("S1", "C1");
        Activity page = Robolectric.buildActivity(CYDLProxyActivity.class, shadowOf(from).getNextStartedActivity())
                .setup().get();
        Drawable watermark = page.findViewById(R.id.wv_detail).getBackground();
        assertTrue(watermark instanceof TextWatermarkDrawable);
        List<String> drawn = new ArrayList<>();
        float[] rotation = new float[1];
        // Only rotate(float) and the String overload of drawText are overridden; calls through
        // other overloads would not be recorded.
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 500, Bitmap.Config.ARGB_8888)) {
            @Override
            public void rotate(float degrees) {
                rotation[0] = degrees;
            }

            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text + "/" + Integer.toHexString(paint.getColor()));
            }
        };
        // Bounds are set before drawing, and at 400 by 500 more than 25 copies are expected.
        watermark.setBounds(0, 0, 400, 500);
        watermark.draw(canvas);
        assertEquals(-30f, rotation[0], 0f);
        assertTrue(drawn.size() > 25);
        // Each entry is text/colour in hex, so every copy must be the login drawn in ARGB
        // 22000000.
        assertTrue(drawn.stream().allMatch("alice/22000000"::equals));
    }
}
