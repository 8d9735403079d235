package com.fenvaro.air.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A bar filled from its start to the share of progress in max, in the reached colour over a pale
 * track. It runs upwards when it is taller than wide, else left to right.
 */
public class AqiProgressLineBar extends View {
    public int max = 500;
    public int progress;
    public final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AqiProgressLineBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        reachedPaint.setColor(Color.GREEN);
        trackPaint.setColor(0x33FFFFFF);
    }

    public void setReachedBarColor(int color) {
        reachedPaint.setColor(color);
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        float share = max > 0 ? progress / (float) max : 0f;
        canvas.drawRect(0, 0, w, h, trackPaint);
        if (h > w) {
            canvas.drawRect(0, h - h * share, w, h, reachedPaint);
        } else {
            canvas.drawRect(0, 0, w * share, h, reachedPaint);
        }
    }
}
