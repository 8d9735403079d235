/*
 * Draws one rise-to-set arc with a marker: two time labels along the bottom, a faint baseline
 * above them, a dotted circular arc across the view, and a solid stretch of that arc from its left
 * end covering progress × progressScale, with the icon bitmap at its tip. updateSunTimes or
 * updateMoonTimes sets the labels, progress and icon and then requests a redraw. onDraw draws
 * nothing while icon is still null, so one of them must run first. initAnimator creates the 0→1
 * animator, and startAnimation plays it. The colour comes from a theme attribute reference on
 * android:textColor, which setTheme resolves from the constructor and again on every later call.
 */
package com.fenvaro.weather.view.widget.view;

import app.radar.dialog.ClickDispatcher;

import app.util2.WeatherIconKeys;

import app.widget.ViewValueListener;

import theme.ThemeAware;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import com.fenvaro.weather.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SingleSunMoonView extends View implements ThemeAware {
    public final float strokeWidth;
    public final float horizontalMargin;
    public final float textSize;
    public final float iconSize;
    public final Paint linePaint;
    public final Paint textPaint;
    public final Path arcPath;
    public final Path segmentPath;
    /**
     * Receives the x and y of the point that progress reaches along the arc from getPosTan; it is
     * a field so each frame reuses one array.
     */
    public final float[] posTan = new float[2];
    public final PathMeasure pathMeasure;
    public final DashPathEffect dashEffect;
    public String startTimeText = "";
    public String endTimeText = "";
    public float progress = 0;
    public ValueAnimator animator;
    public Bitmap icon;
    public boolean iconVisible = true;
    /**
     * Attribute id parsed from a "?<id>" textColor value in the layout; -1 means none was found,
     * and setTheme then leaves both paints unchanged.
     */
    public int themeColorAttr = -1;
    /**
     * Multiplies progress when the length to fill is computed; at 1 the solid stretch matches
     * exactly the fraction set by the update methods.
     */
    public float progressScale = 1f;

    public SingleSunMoonView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Scans the raw layout attributes because a theme reference arrives as a "?" string rather
        // than a resolved colour; the first such match ends the loop.
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (attrs.getAttributeNameResource(i) == android.R.attr.textColor) {
                String value = attrs.getAttributeValue(i);
                if (value != null && value.startsWith("?")) {
                    // 提取属性ID：去掉 '?' 符号
                    int attrId = Integer.valueOf(value.substring(1));
                    // Integer.valueOf throws NumberFormatException if the text after '?' is not a
                    // decimal number, which would fail construction.
                    themeColorAttr = attrId;
                    break;
                }
            }
        }
        // All sizes are fixed once here, in pixels converted from dp, so they scale with screen
        // density.
        iconSize = dpToPx(getContext(), 24);
        textSize = dpToPx(getContext(), 12);
        horizontalMargin = dpToPx(getContext(), 24);
        strokeWidth = dpToPx(getContext(), 2);

        arcPath = new Path();
        segmentPath = new Path();

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setColor(themeColorAttr);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(strokeWidth);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setColor(themeColorAttr);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setPathEffect(new DashPathEffect(new float[]{10f, 10f}, 4f));
        // Pattern for the background arc: dashes half the stroke width long with gaps twice the
        // stroke width, so with round caps the arc shows as a row of short dashes.
        dashEffect = new DashPathEffect(new float[]{strokeWidth / 2f, strokeWidth * 2f}, 0);

        pathMeasure = new PathMeasure();
        // A theme reference in the layout takes its colour from the view's theme.
        setTheme(context.getTheme());
    }

    /**
     * Converts dp to pixels and adds 0.5 without truncating, so the float result is half a pixel
     * above the exact value; e.g. 24 dp at density 2 gives 48.5.
     */
    static public float dpToPx(Context context, float dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return dp * metrics.density + 0.5f;
    }

    public final static int ZERO_VALUE = 0;
    public static final int DEFAULT_MODE = 0;

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // icon is set only by updateSunTimes or updateMoonTimes, so the view stays blank until one
        // of them has run.
        if (null == icon) {
            return;
        }
        textPaint.setTextAlign(Paint.Align.CENTER);
        // In the edge layout the label centres sit exactly horizontalMargin from each side;
        // otherwise they move inward by a further 15 px on the left and 18 px on the right.
        if (WeatherIconKeys.isEdgeLayout()) {
            canvas.drawText(startTimeText, ZERO_VALUE + horizontalMargin, getHeight() - 7.5f, textPaint);
            canvas.drawText(endTimeText, getWidth() - horizontalMargin, getHeight() - 7.5f, textPaint);
        } else {
            canvas.drawText(startTimeText, horizontalMargin + 15, getHeight() - 7.5f, textPaint);
            canvas.drawText(endTimeText, getWidth() - horizontalMargin - 18, getHeight() - 7.5f, textPaint);
        }
        // lineY is one text height plus 15 px above the bottom, just above the labels; both arc
        // ends lie on it.
        float lineY = (getHeight() - textSize - 15);
        // 绘制底部实线
        linePaint.setStrokeWidth(strokeWidth / 2f);
        linePaint.setColor(textPaint.getColor());
        linePaint.setAlpha(127);
        linePaint.setPathEffect(null);
        // The baseline is inset 30 px from each side and shifted down by strokeWidth / 2, so it
        // sits just below lineY where the arc ends.
        canvas.drawLine(30, lineY + strokeWidth / 2f, getWidth() - 30, lineY + strokeWidth / 2f, linePaint);


        // (X1,Y1) is the left arc end on lineY, and (X2,Y2) is the apex at the horizontal centre,
        // half an icon below the top so the icon fits.
        float Y1 = lineY;
        float X1 = ZERO_VALUE + horizontalMargin;
        float Y2 = iconSize / 2f;
        float X2 = getWidth() / 2f;

        // If the rise plus half an icon exceeds the half-width, the apex is lowered. E.g. Y1=80,
        // X2−X1=50, Y2=12 gives Y2=42, a rise of 38 < 50, which keeps the arc smaller than a
        // semicircle.
        if (Y1 - Y2 + iconSize / 2f > X2 - X1) {
            Y2 += (Y1 - (X2 - X1));
        }
        // 圆心位于弦的垂直平分线与中轴线的交点附近
        float m0 = -1f / ((Y1 - Y2) / (X1 - X2));
        float b0 = Y1 - m0 * X1;
        float centerY = ((m0 * X2 + b0) - Y2) / 2f + Y2;

        // The radius is the apex-to-centre distance; in the example r0≈81.06, which is also the
        // distance from the centre to (20,80).
        float r0 = centerY - Y2;
        double tempV = Math.sqrt((Y1 - Y2) * (Y1 - Y2) + (X2 - X1) * (X2 - X1));
        // tempV is the apex-to-end chord, and asin(chord / 2r) is half the central angle it spans,
        // so doubling gives the sweep on each side of 270° (straight up). Example: a chord of
        // ≈105.0 gives ≈80.7°, so the arc starts at ≈189.3° and sweeps ≈161.4° clockwise to the
        // right end.
        float halfSweep = (float) (Math.toDegrees(Math.asin(tempV / r0 / 2)) * 2);


        arcPath.reset();
        arcPath.arcTo(
                getWidth() / 2f - r0,
                centerY - r0,
                getWidth() / 2f + r0,
                centerY + r0,
                270 - halfSweep, halfSweep * 2, true);

        // 绘制虚线弧线
        linePaint.setStrokeWidth(strokeWidth);
        linePaint.setAlpha(127);
        linePaint.setPathEffect(dashEffect);
        canvas.drawPath(arcPath, linePaint);

        // The solid stretch is cut from the start of the path, which is the left end, so progress
        // grows left to right; e.g. progress 0.25 on a 400 px arc copies the first 100 px.
        pathMeasure.setPath(arcPath, false);
        segmentPath.reset();

        // Calculate the length to draw based on the animation fraction
        float length = pathMeasure.getLength() * progress * progressScale;
        pathMeasure.getSegment(0, length, segmentPath, true);
        // Excludes everything from the baseline down, so the solid arc and the icon cannot spill
        // onto the labels; the clip is not restored and lasts for the rest of this draw.
        canvas.clipRect(0, lineY + strokeWidth / 2f, getWidth(), getHeight(), Region.Op.DIFFERENCE);
        // 绘制实线弧线
        linePaint.setStrokeWidth(strokeWidth);
        // setColor also resets alpha, which is why alpha is set after it. The color stays on
        // linePaint until the next frame's baseline takes the theme color back from textPaint.
        linePaint.setColor(getResources().getColor(R.color.sun_moon_arc_line));
        linePaint.setAlpha(255);
        linePaint.setPathEffect(null);
        canvas.drawPath(segmentPath, linePaint);
        // Get the current position on the path
        pathMeasure.getPosTan(length, posTan, null);
        // Draw the point at the current position
        if (iconVisible){
            // The icon is centred on the tip and drawn with linePaint, so it uses the full alpha
            // set just above.
            canvas.drawBitmap(icon, posTan[0] - iconSize / 2f, posTan[1] - iconSize / 2f, linePaint);
        }

    }

    /**
     * Rasterises a drawable resource into a square ARGB bitmap whose side is iconSize rounded to
     * the nearest pixel; if the drawable is null, the bitmap stays fully transparent.
     */
    public final Bitmap createIconBitmap(int resId) {
        Drawable drawable = getContext().getDrawable(resId);
        int size = (int) (iconSize + 0.5f);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (drawable != null) {
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        return bitmap;
    }

    public final void startAnimation() {
        // Does nothing until initAnimator has created the animator, and does not restart one that
        // is already running.
        if (animator != null && !animator.isRunning()) {
            animator.start();
        }
    }

    /**
     * Sets labels, progress and icon from sunrise and sunset, then redraws. Example: sunrise
     * 06:00, sunset 18:00, now 09:00 gives progress 3/12 = 0.25. With missingData the dates and
     * format are never read, so placeholder labels and an empty arc are shown.
     */
    public final void updateSunTimes(Date sunrise, Date sunset, SimpleDateFormat format, boolean missingData) {
        iconVisible = true;
        long currentTimeMillis = System.currentTimeMillis();
        if (missingData) {
            startTimeText = "--:--";
            endTimeText = "--:--";
            progress = 0;
            icon = createIconBitmap(R.mipmap.ic_sun_moon_view_sun);
        } else if (currentTimeMillis > sunrise.getTime() && currentTimeMillis < sunset.getTime()) { // 日出后日落前
            startTimeText = format.format(sunrise);
            endTimeText = format.format(sunset);
            progress = (currentTimeMillis - sunrise.getTime() + 0f) / (sunset.getTime() - sunrise.getTime());
            icon = createIconBitmap(R.mipmap.ic_sun_moon_view_sun);
        } else { // 日出前或日落后
            startTimeText = format.format(sunrise);
            endTimeText = format.format(sunset);
            // Outside the interval, a time before sunrise leaves the arc empty, and a time after
            // sunset fills it completely.
            progress = currentTimeMillis < sunrise.getTime() ? 0 : 1;
            icon = createIconBitmap(R.mipmap.ic_sun_moon_view_sun);
        }
        linePaint.setAlpha(200);
        invalidate();
    }

    /**
     * Creates the animator only once, so repeated calls do not stack listeners; the update
     * listener and the click handler are both built with this view.
     */
    public final void initAnimator() {
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0, 1);
            animator.setDuration(1000); // Set the duration for the animation
            animator.addUpdateListener(new ViewValueListener(this, 1));
            setOnClickListener(new ClickDispatcher(2, this));
        }
    }

    public final void updateMoonTimes(Date moonrise, Date moonset, SimpleDateFormat format) {
        iconVisible = true;
        long currentTimeMillis = System.currentTimeMillis();
        // If moonset is not after moonrise, this branch cannot match, and progress is then 0
        // before moonrise and 1 otherwise.
        if (currentTimeMillis > moonrise.getTime() && currentTimeMillis < moonset.getTime()) { // 月出后月落前
            startTimeText = format.format(moonrise);
            endTimeText = format.format(moonset);
            progress = (currentTimeMillis - moonrise.getTime() + 0f) / (moonset.getTime() - moonrise.getTime());
            icon = createIconBitmap(R.mipmap.ic_sun_moon_view_moon);
        } else { // 月出前或月落后
            startTimeText = format.format(moonrise);
            endTimeText = format.format(moonset);
            progress = currentTimeMillis < moonrise.getTime() ? 0 : 1;
            icon = createIconBitmap(R.mipmap.ic_sun_moon_view_moon);
        }
        linePaint.setAlpha(200);
        invalidate();
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        if (themeColorAttr != -1) {
            // 动态修改 linePaint 的颜色
            TypedArray typedArray = theme.obtainStyledAttributes(new int[]{themeColorAttr});
            int color = typedArray.getColor(0, 0);
            if (linePaint != null) {
                linePaint.setColor(color);
            }
            typedArray.recycle();

            // 修改 textPaint 的颜色
            TypedArray textTypedArray = theme.obtainStyledAttributes(new int[]{themeColorAttr});
            int textColor = textTypedArray.getColor(0, 0);
            if (textPaint != null) {
                textPaint.setColor(textColor);
            }
            textTypedArray.recycle();
            invalidate(); // 重绘 View
        }
    }

    public View getView() {
        return this;
    }
}
