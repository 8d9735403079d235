package com.fenvaro.weather.view.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A bar that grows from the bottom as its animation runs: progress 0 is empty, 1 is the full
 * height.
 */
public class ChartBar extends View {
    public static final int DEFAULT_MODE = 0;
    public float progress = 1.0f;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ChartBar(Context context) {
        this(context, null);
    }

    public ChartBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF4FC3F7);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float top = getHeight() * (1.0f - progress);
        canvas.drawRect(0, top, getWidth(), getHeight(), paint);
    }
}
