package com.fenvaro.weather.view.curve;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.fenvaro.weather.R;

import java.util.List;

/**
 * One row's slice of the hourly temperature curve. The adapter gives every row the same bounds
 * and paddings, so that the slices join on one scale, the row's position in the list and the
 * values of both series (temperature, then feels-like). Each series is drawn from halfway to the
 * previous value, through this row's point and value, to halfway to the next one.
 */
public class CurveView extends View {
    public int position;
    public float maxValue;
    public float minValue;
    public float topPadding;
    public float bottomPadding;
    public int curveSteps;
    public List<Integer> primaryValues;
    public List<Integer> secondaryValues;
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CurveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        linePaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setCurveSteps(int steps) {
        curveSteps = steps;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The temperature's value sits above its point, the feels-like value below.
        drawSeries(canvas, primaryValues, getContext().getColor(R.color.max_bezier_chart_line), true);
        drawSeries(canvas, secondaryValues, getContext().getColor(R.color.min_bezier_chart_line), false);
    }

    void drawSeries(Canvas canvas, List<Integer> values, int color, boolean labelAbove) {
        if (values == null || position < 0 || position >= values.size()) {
            return;
        }
        linePaint.setColor(color);
        float center = getWidth() / 2f;
        float y = valueY(values.get(position));
        if (position > 0) {
            canvas.drawLine(0, (valueY(values.get(position - 1)) + y) / 2, center, y, linePaint);
        }
        if (position + 1 < values.size()) {
            canvas.drawLine(center, y, getWidth(), (valueY(values.get(position + 1)) + y) / 2, linePaint);
        }
        float radius = linePaint.getStrokeWidth() * 1.5f;
        canvas.drawCircle(center, y, radius, linePaint);
        float labelY = labelAbove ? y - 2 * radius : y + 2 * radius + linePaint.getTextSize();
        canvas.drawText(values.get(position) + "°", center, labelY, linePaint);
    }

    /** The height of a value: maxValue at topPadding, minValue at bottomPadding above the bottom. */
    float valueY(int value) {
        float span = maxValue - minValue;
        return span == 0 ? getHeight() / 2f
                : topPadding + (getHeight() - topPadding - bottomPadding) * (maxValue - value) / span;
    }
}
