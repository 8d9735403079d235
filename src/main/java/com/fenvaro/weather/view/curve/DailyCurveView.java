package com.fenvaro.weather.view.curve;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;

import curve.CurveLabel;

import java.util.List;

/**
 * One day's slice of the highs-and-lows curve. Every row gets the same points and labels from the
 * curve data, one list a series, and its own itemPosition; the row draws from halfway to the day
 * before to halfway to the day after, fills between the two series and labels its own values.
 */
public class DailyCurveView extends CurveView {
    public int itemPosition;
    public List<? extends List<PointF>> points;
    public List<? extends List<CurveLabel>> labels;
    public int pointColor;
    public int fillColor;
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DailyCurveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (points == null || points.isEmpty() || itemPosition < 0 || itemPosition >= points.get(0).size()) {
            return;
        }
        linePaint.setColor(pointColor);
        fillPaint.setColor(fillColor);
        textPaint.setColor(pointColor);
        if (points.size() > 1 && points.get(1).size() == points.get(0).size()) {
            Path fill = slice(points.get(0), false, new Path());
            slice(points.get(1), true, fill);
            fill.close();
            canvas.drawPath(fill, fillPaint);
        }
        float radius = linePaint.getStrokeWidth() * 1.5f;
        for (int s = 0; s < points.size(); s++) {
            List<PointF> series = points.get(s);
            if (itemPosition >= series.size()) {
                continue;
            }
            canvas.drawPath(slice(series, false, new Path()), linePaint);
            float y = series.get(itemPosition).y;
            canvas.drawCircle(getWidth() / 2f, y, radius, textPaint);
            if (labels != null && s < labels.size() && itemPosition < labels.get(s).size()) {
                CurveLabel label = labels.get(s).get(itemPosition);
                // The highs are labelled above their point, the lows below.
                float ty = s == 0 ? y - radius * 2 : y + radius * 2 + textPaint.getTextSize();
                canvas.drawText(label.value + (label.suffix == null ? "" : label.suffix), getWidth() / 2f, ty, textPaint);
            }
        }
    }

    /** Adds this row's part of a series to the path, left to right, or right to left when reversed. */
    Path slice(List<PointF> series, boolean reversed, Path path) {
        float w = getWidth();
        int n = series.size();
        float y = series.get(itemPosition).y;
        float left = itemPosition > 0 ? (series.get(itemPosition - 1).y + y) / 2 : y;
        float right = itemPosition + 1 < n ? (series.get(itemPosition + 1).y + y) / 2 : y;
        int steps = Math.max(1, curveSteps);
        // Each half eases from the midpoint to the row's value, so that the slices join smoothly.
        for (int i = 0; i <= 2 * steps; i++) {
            int k = reversed ? 2 * steps - i : i;
            float t = (k % steps) / (float) steps;
            float ease = t * t * (3 - 2 * t);
            float from = k < steps ? left : y;
            float to = k < steps ? y : right;
            float py = k == 2 * steps ? right : from + (to - from) * ease;
            float px = w * k / (2f * steps);
            if (path.isEmpty()) {
                path.moveTo(px, py);
            } else {
                path.lineTo(px, py);
            }
        }
        return path;
    }
}
