/*
 * A plain View whose only added behaviour is setWatermarkText, which replaces its background with
 * a TextWatermarkDrawable sized from a dimension resource.
 */
package com.mivaro.mobile.lsy.base.util.watermark;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.mivaro.mobile.lsy.base.R;

public class WatermarkView extends View {

    public WatermarkView(Context context) {
        this(context, null, 0);
    }

    public WatermarkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WatermarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置水印
     *
     * @param waterMark 水印文字
     */
    public void setWatermarkText(String waterMark) {
        // Null becomes an empty string, and the drawable then draws no text.
        waterMark = TextUtils.isEmpty(waterMark) ? "" : waterMark;
        // getDimension gives pixels as a float, and the cast truncates them to an int.
        int textsize = (int) this.getResources().getDimension(R.dimen.public_text_size_24px);
        setBackgroundDrawable(new TextWatermarkDrawable(waterMark,textsize));
    }
}
