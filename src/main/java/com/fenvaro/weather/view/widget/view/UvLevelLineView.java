/*
 * Draws a bar split into LEVEL_COLORS.length equal parts, filled from left to right in array order
 * and each spanning the full height. Adding or removing a colour changes the number of parts
 * without other changes.
 */
package com.fenvaro.weather.view.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A bar of the five UV levels (low to extreme), each in its colour, in equal parts. */
public class UvLevelLineView extends View {
    public static final int[] LEVEL_COLORS = {
            Color.rgb(0x4C, 0xAF, 0x50), Color.rgb(0xFF, 0xC1, 0x07), Color.rgb(0xFF, 0x98, 0x00),
            Color.rgb(0xF4, 0x43, 0x36), Color.rgb(0x9C, 0x27, 0xB0)};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public UvLevelLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The float division keeps the parts from losing pixels. For example, width 303 gives
        // parts of 60.6, and the last rectangle ends exactly at 303.
        float part = getWidth() / (float) LEVEL_COLORS.length;
        for (int i = 0; i < LEVEL_COLORS.length; i++) {
            paint.setColor(LEVEL_COLORS[i]);
            canvas.drawRect(i * part, 0, (i + 1) * part, getHeight(), paint);
        }
    }
}
