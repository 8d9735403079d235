/*
 * Turns the caller's pathPoints into a curve. onDraw scales each point into pixels in drawPoints,
 * draws a horizon at the fourth point's height and joins the points with cubic segments. For today
 * it then centres the icon on the curve at currentHour, using yAt. With fewer than five points it
 * draws two flat lines instead. yAt reads drawPoints, so it reflects only the last draw.
 */
package com.fenvaro.jpweatherinfo.sun_moo_path;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.fenvaro.jpweatherinfo.R;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The sun's path over the day. pathPoints hold x in hours and y as a fraction of the height; the
 * shown window runs from the third point for totalHours. Today's sun is drawn at currentHour.
 */
public class SunRiseAndSetTrendView extends View {
    public boolean isToday;
    public boolean isPolarDay;
    public boolean isPolarNight;
    public Bitmap iconBitmap;
    public Rect iconRect;
    public long sunriseTime;
    public long sunsetTime;
    public final Calendar calendar = Calendar.getInstance();
    public float sunriseHour;
    public float sunsetHour;
    public float currentHour;
    public final ArrayList<PointF> pathPoints = new ArrayList<>();
    /** pathPoints in pixels, as last drawn. */
    public final ArrayList<PointF> drawPoints = new ArrayList<>();
    public float totalHours = 24f;
    public final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint horizonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SunRiseAndSetTrendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeWidth(4f);
        pathPaint.setColor(Color.parseColor("#FFFFB300"));
        horizonPaint.setStrokeWidth(2f);
        horizonPaint.setColor(Color.parseColor("#FF90A4AE"));
    }

    public int getIconDrawableResId() {
        return R.mipmap.ic_arc_sun;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        // In polar day the sun stays up, and in polar night down; there is no path then.
        if (pathPoints.size() < 5) {
            // y grows downward, so polar day's line at 30% of the height sits above the mid-height
            // horizon, and any other short path gets its line at 70%, below it.
            float y = isPolarDay ? height * 0.3f : height * 0.7f;
            canvas.drawLine(0, height / 2, width, height / 2, horizonPaint);
            canvas.drawLine(0, y, width, y, pathPaint);
            return;
        }
        // The third point's hour becomes pixel 0, and earlier points land at negative x, left of
        // the view. With startX 5, totalHours 14 and width 700, a point at hour 12 draws at
        // (12-5)/14*700 = 350.
        float startX = pathPoints.get(2).x;
        drawPoints.clear();
        for (PointF point : pathPoints) {
            drawPoints.add(new PointF((point.x - startX) / totalHours * width, point.y * height));
        }
        float horizon = drawPoints.get(3).y;
        canvas.drawLine(0, horizon, width, horizon, horizonPaint);
        Path path = new Path();
        path.moveTo(drawPoints.get(0).x, drawPoints.get(0).y);
        for (int i = 1; i < drawPoints.size(); i++) {
            PointF previous = drawPoints.get(i - 1);
            PointF point = drawPoints.get(i);
            // Both control points share the midpoint's x and keep each end's y, so every segment
            // leaves and enters its points level.
            float middle = (previous.x + point.x) / 2;
            path.cubicTo(middle, previous.y, middle, point.y, point.x, point.y);
        }
        canvas.drawPath(path, pathPaint);
        if (isToday && iconBitmap != null) {
            float x = (currentHour - startX) / totalHours * width;
            float y = yAt(x);
            // The half-side is a quarter of the bitmap's width, so the icon is drawn at half size:
            // an 80px bitmap becomes a 40px square centred on the sun's point.
            float half = iconBitmap.getWidth() / 4f;
            canvas.drawBitmap(iconBitmap, iconRect, new RectF(x - half, y - half, x + half, y + half), null);
        }
    }

    /** The path's height at pixel x, linear between the drawn points. */
    public float yAt(float x) {
        for (int i = 1; i < drawPoints.size(); i++) {
            PointF previous = drawPoints.get(i - 1);
            PointF point = drawPoints.get(i);
            // Needs at least one drawn point. Takes the first point at or right of x and
            // interpolates from the one before it. Two points at the same x give the later y
            // instead of dividing by zero, and an x past the last point gets the last y.
            if (x <= point.x) {
                float span = point.x - previous.x;
                return span == 0 ? point.y : previous.y + (point.y - previous.y) * (x - previous.x) / span;
            }
        }
        return drawPoints.get(drawPoints.size() - 1).y;
    }
}
