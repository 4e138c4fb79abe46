/*
 * Paints a faint text watermark over the drawable's bounds as a staggered grid rotated 30 degrees
 * counterclockwise. The constructor fixes the text and size, and draw measures the text once and
 * then tiles it row by row.
 */
package com.mivaro.mobile.lsy.base.util.watermark;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

public class TextWatermarkDrawable extends Drawable {

    /**
     * A null or empty watermark keeps this empty string, which measures 0 wide, so draw paints
     * nothing.
     */
    private String text="";
    private Paint paint = new Paint();
    private int textSize;

    public TextWatermarkDrawable(String waterMark, int textSize) {
        if(!TextUtils.isEmpty(waterMark)){
            text=waterMark;
        }
        this.textSize=textSize;
    }

    @Override
    public void draw(Canvas canvas) {
        int width = getBounds().right;
        int height = getBounds().bottom;
        // 画背景
        canvas.drawColor(Color.parseColor("#00000000"));
        // 画水印
        paint.setColor(Color.parseColor("#22000000"));
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        canvas.save();
        canvas.rotate(-30);
        float metricsWidth = paint.measureText(text);
        int row = 0;
        // 文字宽度或行距为0时跳过，避免死循环
        if (metricsWidth > 0 && height / 25 > 0) {
            // Rows are height/25 apart; for example, a bottom of 500 gives rows at y 20, 40 and so
            // on up to 500.
            for (int positionY = height / 25; positionY <= height; positionY += height / 25) {
                // Odd rows shift by one text width and columns step by two, so rows interleave.
                // With width 400 and text 50 wide, row 0 draws at -400, -300 … 300 and row 1 at
                // -350, -250 … 350.
                float fromX = -width + (row++ % 2) * metricsWidth;
                for (float positionX = fromX; positionX < width; positionX += 2 * metricsWidth) {
                    canvas.drawText(text, positionX, positionY, paint);
                }
            }
        }
        canvas.restore();

    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return 0;
    }
}
