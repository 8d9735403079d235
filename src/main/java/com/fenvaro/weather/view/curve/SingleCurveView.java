package com.fenvaro.weather.view.curve;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * One row's slice of a temperature curve: the line from halfway to the previous value, through
 * this row's value, to halfway to the next one, on the scale of all the values.
 */
public class SingleCurveView extends CurveView {
    public SingleCurveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Its own scale and one series, so CurveView's drawing is not called.
        if (primaryValues == null || position < 0 || position >= primaryValues.size()) {
            return;
        }
        int max = Integer.MIN_VALUE;
        int min = Integer.MAX_VALUE;
        for (Integer value : primaryValues) {
            max = Math.max(max, value);
            min = Math.min(min, value);
        }
        float width = getWidth();
        float center = width / 2;
        float y = y(primaryValues.get(position), min, max);
        if (position > 0) {
            canvas.drawLine(0, (y(primaryValues.get(position - 1), min, max) + y) / 2, center, y, linePaint);
        }
        if (position + 1 < primaryValues.size()) {
            canvas.drawLine(center, y, width, (y(primaryValues.get(position + 1), min, max) + y) / 2, linePaint);
        }
        canvas.drawCircle(center, y, linePaint.getStrokeWidth() * 1.5f, linePaint);
    }

    /** The height of a value: the highest at a fifth of the view, the lowest at four fifths. */
    float y(int value, int min, int max) {
        float top = getHeight() / 5f;
        float span = getHeight() - 2 * top;
        return max == min ? getHeight() / 2f : top + span * (max - value) / (max - min);
    }
}
