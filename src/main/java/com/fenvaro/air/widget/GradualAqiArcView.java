package com.fenvaro.air.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.fenvaro.air.R;

import app.widget.ViewUpdateListener;
import app.widget.ViewValueListener;

/**
 * A 270-degree AQI gauge whose arc runs through the level colours, with the value and "AQI" in
 * the middle. An AQI of 300 or more fills the arc; below 0 means no reading and shows "--".
 */
public class GradualAqiArcView extends View {
    public static final int DEFAULT_MODE = 0;
    /** The top of the scale, where the arc is full. */
    public static final int MAX_VALUE = 300;

    public float sweepAngle;
    public int value = -1;
    public ValueAnimator arcAnimator;
    /** Counts the shown value up alongside arcAnimator. */
    public ValueAnimator countAnimator;
    /** Whether "AQI" sits below the value rather than above it. */
    public boolean textAqiBottom;
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF arcBounds = new RectF();

    public GradualAqiArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 10 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setColor(Color.parseColor("#FFE0E0E0"));
        arcPaint.set(trackPaint);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The texts take the theme's text colour, as the texts around the gauge do.
        android.content.res.TypedArray theme = context.obtainStyledAttributes(new int[]{android.R.attr.textColorPrimary});
        textPaint.setColor(theme.getColor(0, Color.BLACK));
        theme.recycle();
    }

    public static float angleOf(int value) {
        return value < 0 ? 0f : Math.min(value, MAX_VALUE) * 270f / MAX_VALUE;
    }

    public void setTextAqiBottom(boolean bottom) {
        textAqiBottom = bottom;
        invalidate();
    }

    public void setValuesWithoutAnim(int value) {
        // A sweep still running would end by writing its own value over this one.
        if (arcAnimator != null) {
            arcAnimator.cancel();
            countAnimator.cancel();
        }
        this.value = value;
        sweepAngle = angleOf(value);
        invalidate();
    }

    /** Sweeps the arc and counts the value up to value over duration ms; arcAnimator replays the sweep. */
    public void animateValue(int value, long duration) {
        arcAnimator = ValueAnimator.ofFloat(0f, angleOf(value)).setDuration(duration);
        arcAnimator.addUpdateListener(new ViewUpdateListener(this, 0));
        arcAnimator.start();
        countAnimator = ValueAnimator.ofInt(Math.min(this.value, value), value).setDuration(duration);
        countAnimator.setInterpolator(new LinearInterpolator());
        countAnimator.addUpdateListener(new ViewValueListener(this, 0));
        countAnimator.start();
    }

    /** Shows the city's air quality, or "--" while it has none. */
    public void setCityId(int cityId) {
        app.data.AirQualityData data = app.repository.AirQualityRepository.instance.getAirQualityData(cityId);
        animateValue(data == null ? -1 : (int) data.aqi, 1000);
    }

    /** The value, the "AQI" text, the level and the scale are drawn in one text colour. */
    public void setAqiTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setAqiValueTextColor(int color) {
        setAqiTextColor(color);
    }

    public void setAqiDescTextColor(int color) {
        setAqiTextColor(color);
    }

    public void setAqiScaleTextColor(int color) {
        setAqiTextColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = trackPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        arcBounds.set(left + inset, top + inset, left + size - inset, top + size - inset);
        canvas.drawArc(arcBounds, 135f, 270f, false, trackPaint);
        int[] colors = {color(R.color.itemAqiLevel1), color(R.color.itemAqiLevel2), color(R.color.itemAqiLevel3),
                color(R.color.itemAqiLevel4), color(R.color.itemAqiLevel5), color(R.color.itemAqiLevel6)};
        SweepGradient gradient = new SweepGradient(arcBounds.centerX(), arcBounds.centerY(), colors,
                new float[]{0f, 0.15f, 0.3f, 0.45f, 0.6f, 0.75f});
        android.graphics.Matrix rotate = new android.graphics.Matrix();
        rotate.setRotate(135f, arcBounds.centerX(), arcBounds.centerY());
        gradient.setLocalMatrix(rotate);
        arcPaint.setShader(gradient);
        if (sweepAngle > 0) {
            canvas.drawArc(arcBounds, 135f, sweepAngle, false, arcPaint);
        }
        float cx = arcBounds.centerX();
        float cy = arcBounds.centerY();
        textPaint.setTextSize(size / 4f);
        canvas.drawText(value >= 0 ? String.valueOf(value) : "--", cx, cy + size / 12f, textPaint);
        textPaint.setTextSize(size / 10f);
        canvas.drawText("AQI", cx, textAqiBottom ? cy + size / 4f : cy - size / 6f, textPaint);
    }

    private int color(int res) {
        return ContextCompat.getColor(getContext(), res);
    }
}
