/*
 * Draws an air-quality gauge with four parts: a 260-degree arc open at the bottom, a coloured fill
 * growing clockwise from the lower left, a ring-edged cursor dot at the fill's end, and an "AQI"
 * label above the number. setCityId looks up a reading and calls animateTo, whose two animators
 * write sweepAngle and value through listener objects and post redraws. onDraw rebuilds all
 * geometry and colours from those two fields on each frame. A reading maps linearly onto the
 * sweep, with maxValue filling the whole arc, and -1 means no reading.
 */
package app.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import java.util.Locale;

import app.res.Styleables;
import app.util3.AqiHelper;
import com.fenvaro.weather.R;

public class AqiArcView extends FrameLayout {
    public static final int DEFAULT_MODE;
    public int arcDotColor;
    public int arcBackgroundColor;
    public int aqiTextColor;
    public int valueTextColor;
    public int defaultCursorColor;
    public final Paint cursorPaint;
    public final Paint valuePaint;
    public final Paint dotPaint;
    public final Paint backgroundPaint;
    /**
     * Gap in pixels between the square's edge and the arc; the dotted arc sits one more inset
     * inside, and the cursor is moved down by it.
     */
    public final float inset;
    /**
     * Serves as the fill's stroke width and, divided by 1.5, as the cursor dot's radius.
     */
    public final float dotRadius;
    /**
     * Reading that fills all 260 degrees; setCityId caps larger readings at it when computing the
     * angle.
     */
    public final int maxValue;
    public final Rect textBounds;
    public float centerX, centerY;
    /**
     * Degrees of filled arc, from 0 to 260, written on each frame by MultiUpdateListener.
     */
    public float sweepAngle = 0f;
    /**
     * Reading shown and used for colours; below 0 it shows "--" and the no-data colour.
     */
    public int value = -1;
    public float arcLeft;
    public float arcTop;
    public float arcRight;
    public float arcBottom;
    public float arcRadius;
    public final Paint textPaint;
    public long startTime;
    public int cursorIndex;

    public AqiArcView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * The sweep always restarts from 0 with the animator's default easing, while the number moves
     * linearly from the current value to toValue over the same duration.
     */
    public void animateTo(float angle, int toValue, long durationMs) {
        ValueAnimator sweepAnimator = ValueAnimator.ofFloat(0.0f, angle).setDuration(durationMs);
        sweepAnimator.setTarget(this.sweepAngle);
        sweepAnimator.addUpdateListener(new MultiUpdateListener(0, this));
        sweepAnimator.start();
        ValueAnimator valueAnimatorOfInt = ValueAnimator.ofInt(this.value, toValue);
        valueAnimatorOfInt.setDuration(durationMs);
        valueAnimatorOfInt.setInterpolator(new LinearInterpolator());
        valueAnimatorOfInt.addUpdateListener(new ArcValueListener(this));
        valueAnimatorOfInt.start();
    }

    @Override
    @SuppressLint({"DrawAllocation"})
    public void onDraw(Canvas canvas) {
        int size;
        Paint textPaint2;
        super.onDraw(canvas);
        String string;
        if (getWidth() > getHeight()) {
            size = getHeight();
        } else {
            size = getWidth();
        }
        this.centerX = ((float) getWidth()) / 2.0f;
        this.centerY = ((float) getHeight()) / 2.0f;
        float cx = this.centerX;
        float halfSize = ((float) size) / 2.0f;
        // Example: a 400x300 view with a 42 px inset gives size 300, centre (200, 150), and an arc
        // box with left 92, right 308, top 84 and bottom 321, so arcRadius is 108.
        this.arcLeft = cx - halfSize + this.inset;
        this.arcRight = cx + halfSize - this.inset;
        this.arcTop = 2.0f * this.inset;
        this.arcBottom = this.inset / 2.0f + ((float) size);
        this.arcRadius = (this.arcRight - this.arcLeft) / 2.0f;
        this.backgroundPaint.setColor(this.arcBackgroundColor);
        // Canvas angles run clockwise from three o'clock, so 140 is lower left and 140+260 ends
        // lower right; this track covers only the unfilled part, starting where the fill ends.
        canvas.drawArc(this.arcLeft, this.arcTop, this.arcRight, this.arcBottom, sweepAngle + 140.0f, 260.0f - this.sweepAngle, false, this.backgroundPaint);
        this.dotPaint.setColor(this.arcDotColor);
        // Dotted guide one inset inside the main arc, always drawn at the full 260 degrees.
        canvas.drawArc(this.arcLeft + this.inset, this.arcTop + this.inset, this.arcRight - this.inset, this.arcBottom - this.inset, 140.0f, 260.0f, false, this.dotPaint);
        int cursorOffset = 0;
        // Recoloured from the current animated value on each frame, so the fill changes colour as
        // the number crosses a band.
        setValueArcColor(this.value);
        canvas.drawArc(this.arcLeft, this.arcTop, this.arcRight, this.arcBottom, 140.0f, this.sweepAngle, false, this.valuePaint);
        // Because the offset is subtracted from x, readings under 50 move the cursor 4 px left and
        // readings above 550 move it 4 px right.
        if (this.value < 50) {
            cursorOffset = 4;
        } else if (this.value > 550) {
            cursorOffset = -4;
        }
        // The cursor sits at the fill's end angle on a circle of arcRadius around the view centre,
        // then moves down by inset; for example, a sweep of 130 gives 270 degrees, straight above
        // the centre.
        double radians = Math.toRadians(this.sweepAngle + 140.0f);
        float[] cursor = new float[]{((float) (((double) this.centerX) + (Math.cos(radians) * ((double) this.arcRadius)))) - ((float) cursorOffset), ((float) (((double) this.centerY) + (Math.sin(radians) * ((double) this.arcRadius)))) - (-this.inset)};
        // White is drawn first, 6 px larger, so a white ring shows around
        // the colored dot drawn next.
        this.cursorPaint.setColor(Color.WHITE);
        canvas.drawCircle(cursor[0], cursor[1], (this.dotRadius / 1.5f) + 6.0f, this.cursorPaint);
        setCursorColor(this.value);
        canvas.drawCircle(cursor[0], cursor[1], this.dotRadius / 1.5f, this.cursorPaint);
        Context context = getContext();
        Paint paint = AqiHelper.paint;
        // 14 sp turned into pixels, rounded by the +0.5; it is reset on each frame because the
        // number below changes the same paint's size.
        this.textPaint.setTextSize(14.0f * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setFakeBoldText(true);
        this.textPaint.setColor(this.aqiTextColor);
        // Label baseline sits a quarter of size below arcTop; the number's baseline is lower, at a
        // third of size plus its measured height.
        canvas.drawText("AQI", this.centerX, this.arcTop + (((float) size) / 4.0f), this.textPaint);
        this.textPaint.setFakeBoldText(false);
        if (this.value >= 0) {
            string = String.valueOf(this.value);
        } else {
            string = "--";
        }
        this.textPaint.setTextSize(((float) size) / 4.0f);
        textPaint2 = this.textPaint;
        // The number's measured height pushes its baseline down; textBounds is reused across
        // frames.
        textPaint2.getTextBounds(string, 0, string.length(), this.textBounds);
        this.textPaint.setColor(this.valueTextColor);
        canvas.drawText(string, this.centerX, this.arcTop + (((float) size) / 3.0f) + ((float) this.textBounds.height()), this.textPaint);

    }

    static {
        DEFAULT_MODE = 0;
    }

    public void setAqiTextColor(int color) {
        this.aqiTextColor = color;
    }

    public void setAqiValueTextColor(int color) {
        this.valueTextColor = color;
    }

    public void setArcDefBackgroundColor(int color) {
        this.arcBackgroundColor = color;
    }

    public void setArcDotColor(int color) {
        this.arcDotColor = color;
    }

    /** The level text takes the same colour as the "AQI" text. */
    public void setAqiDescTextColor(int color) {
        this.aqiTextColor = color;
    }

    /** Shows the city's air quality: the arc and cursor take its level colour and sweep to it. */
    public void setCityId(int cityId) {
        app.data.AirQualityData data = app.repository.AirQualityRepository.instance.getAirQualityData(cityId);
        int aqi = data == null ? -1 : (int) data.aqi;
        setValueArcColor(aqi);
        setCursorColor(aqi);
        // Example: aqi 250 sweeps to 250*260/500 = 130 degrees; aqi 600 is capped at 500, a full
        // 260, though the number still counts to 600; a missing record gives -1, which sweeps to 0
        // and shows "--".
        animateTo(aqi < 0 ? 0f : Math.min(aqi, maxValue) * 260.0f / maxValue, aqi, 1000);
    }

    /**
     * Picks one of seven colours: below 0 is none, then bands ending at 50, 100, 150, 200 and 250,
     * with everything above 250 at level 6; for example, 120 gives level 3. setValueArcColor uses
     * the same bands, so change both together.
     */
    public void setCursorColor(int aqi) {
        if (aqi < 0) {
            cursorPaint.setColor(getResources().getColor(R.color.aqi_arc_none));
        } else if (aqi <= 50) {
            cursorPaint.setColor(getResources().getColor(R.color.aqi_arc_level1));
        } else if (aqi <= 100) {
            cursorPaint.setColor(getResources().getColor(R.color.aqi_arc_level2));
        } else if (aqi <= 150) {
            cursorPaint.setColor(getResources().getColor(R.color.aqi_arc_level3));
        } else if (aqi <= 200) {
            cursorPaint.setColor(getResources().getColor(R.color.aqi_arc_level4));
        } else if (aqi <= 250) {
            cursorPaint.setColor(getResources().getColor(R.color.aqi_arc_level5));
        } else {
            cursorPaint.setColor(getResources().getColor(R.color.aqi_arc_level6));
        }
    }

    public void setValueArcColor(int aqi) {
        if (aqi < 0) {
            this.valuePaint.setColor(getResources().getColor(R.color.aqi_arc_none));
        } else if (aqi <= 50) {
            this.valuePaint.setColor(getResources().getColor(R.color.aqi_arc_level1));
        } else if (aqi <= 100) {
            this.valuePaint.setColor(getResources().getColor(R.color.aqi_arc_level2));
        } else if (aqi <= 150) {
            this.valuePaint.setColor(getResources().getColor(R.color.aqi_arc_level3));
        } else if (aqi <= 200) {
            this.valuePaint.setColor(getResources().getColor(R.color.aqi_arc_level4));
        } else if (aqi <= 250) {
            this.valuePaint.setColor(getResources().getColor(R.color.aqi_arc_level5));
        } else {
            this.valuePaint.setColor(getResources().getColor(R.color.aqi_arc_level6));
        }
    }

    public AqiArcView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, 0);
        this.maxValue = 500;
        this.inset = AqiHelper.dp(14);
        this.dotRadius = AqiHelper.dp(10);
        this.textBounds = new Rect();
        // Attribute indices in Styleables.AQI_ARC_VIEW are 0 for the track, 1 for the default
        // cursor, 2 for the dots, 3 for the label and 4 for the number, each falling back to a
        // colour resource.
        TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(attributeSet, Styleables.AQI_ARC_VIEW);
        this.aqiTextColor = typedArrayObtainStyledAttributes.getColor(3, getResources().getColor(R.color.aqi_arc_text));
        this.valueTextColor = typedArrayObtainStyledAttributes.getColor(4, getResources().getColor(R.color.aqi_arc_value));
        this.defaultCursorColor = typedArrayObtainStyledAttributes.getColor(1, getResources().getColor(R.color.aqi_arc_cursor));
        this.arcDotColor = typedArrayObtainStyledAttributes.getColor(2, getResources().getColor(R.color.aqi_arc_dot));
        this.arcBackgroundColor = typedArrayObtainStyledAttributes.getColor(0, getResources().getColor(R.color.aqi_arc_background));
        typedArrayObtainStyledAttributes.recycle();
        // A FrameLayout skips drawing itself unless it has a background, so this lets onDraw run.
        setBackgroundColor(Color.TRANSPARENT);
        TextUtils.getLayoutDirectionFromLocale(Locale.getDefault());
        this.backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.backgroundPaint.setAntiAlias(true);
        this.dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.dotPaint.setAntiAlias(true);
        this.dotPaint.setStrokeWidth(AqiHelper.dp(2));
        this.dotPaint.setStyle(Paint.Style.STROKE);
        this.dotPaint.setPathEffect(new DashPathEffect(new float[]{6.0f, 6.0f}, 0.0f));
        this.dotPaint.setColor(this.arcDotColor);
        this.backgroundPaint.setStrokeJoin(Paint.Join.ROUND);
        this.backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
        this.backgroundPaint.setStyle(Paint.Style.STROKE);
        this.backgroundPaint.setStrokeWidth(AqiHelper.dp(3));
        this.backgroundPaint.setColor(this.arcBackgroundColor);
        this.valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.valuePaint.setStrokeJoin(Paint.Join.ROUND);
        this.valuePaint.setStrokeCap(Paint.Cap.ROUND);
        this.valuePaint.setAntiAlias(true);
        this.valuePaint.setStyle(Paint.Style.STROKE);
        this.valuePaint.setStrokeWidth(this.dotRadius);
        this.cursorPaint = new Paint();
        this.cursorPaint.setAntiAlias(true);
        this.cursorPaint.setStyle(Paint.Style.FILL);
        this.textPaint = new Paint();
        this.textPaint.setAntiAlias(true);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setTextSize(55.0f * getContext().getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
