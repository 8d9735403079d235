/*
 * Draws two arcs over a horizon line, one for the moon and one for the sun; the sun arc is wider
 * and its top is higher. Each arc is a dashed track with a solid, optionally tinted stretch
 * covering the inherited moonProgress or sunProgress (times progressScale), with an icon at its
 * tip. Both arcs share arcPath, fillPath, pathMeasure and posTanBuffer, so each arc is computed
 * and fully drawn before the next one reuses them. With showTimes the horizon is raised and the
 * rise and set times are drawn below it, either as plain text or beside the four small icons.
 * loadIcons must run before drawing, the time strings and, for the icon rows, the four rise/set
 * bitmaps must be set, and firstText and secondText must be non-null or nothing is drawn.
 */
package com.fenvaro.weather.view.widget.view;

import render.SunMoonRenderer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import com.fenvaro.weather.R;

public class SunMoonView extends SunMoonRenderer {
    public int sunColor = 0xFFF4BC02;
    public int moonColor = 0xFF9FC5FD;
    public boolean fullColor = false;
    public boolean showTimes = false;
    public boolean useIcons = false;
    /**
     * Gets sunColor's value when the object is built, since field initialisers run in order; later
     * setSunTimeColor calls do not change it.
     */
    public int arcColor = sunColor;
    public int defLineColor = 0x88EEEEEE;
    public Paint arcPaint;

    public float iconSize;
    public float textSize;          // 文本尺寸
    public float textAscent;                 // 字体上升值
    public float textDescent;                // 字体下降值
    /**
     * Holds the tip position of whichever arc is being drawn; after the moon pass it keeps the
     * moon tip until the sun pass overwrites it.
     */
    public final float[] posTanBuffer = new float[2];
    public float dashUnit;          // 线型间隔单位
    public final Path arcPath = new Path();
    public final Path fillPath = new Path();
    public final PathMeasure pathMeasure = new PathMeasure();

    /**
     * Spacing in dp for the icon rows under the horizon, changed by setTimeTextCountDP; the layout
     * adds or subtracts small dp offsets from it.
     */
    public int timeTextDp = 6;
    public DashPathEffect dashEffect;
    public String sunriseTime;
    public String sunsetTime;
    public String moonriseTime;
    public String moonsetTime;
    public Bitmap sunriseIcon;
    public Bitmap sunsetIcon;
    public Bitmap moonriseIcon;
    public Bitmap moonsetIcon;
    public Bitmap moonIcon;
    public Bitmap sunIcon;
    public Paint textPaint;
    public Paint fillPaint;
    public Paint iconPaint;


    public SunMoonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    // 计算文本宽度
    public static int measureTextWidth(Paint paint, String text) {
        int width = 0;
        if (text != null && text.length() > 0) {
            int len = text.length();
            float[] widths = new float[len];
            paint.getTextWidths(text, widths);
            for (int j = 0; j < len; j++) {
                width += (int) Math.ceil(widths[j]);
            }
        }
        return width;
    }

    // dp 转 px
    public final float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Builds every paint and resets iconSize and textSize to their dp base values, which also
     * undoes the shrinking onDraw may apply. The dash pattern is two units on and three off, with
     * one unit equal to 2 dp.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void initPaints() {
        // 初始化尺寸参数
        iconSize = dpToPx(24);
        textSize = dpToPx(11);
        dashUnit = dpToPx(2);

        // 初始化主文本画笔
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(0xBBFFFFFF);
        textPaint.setTextSize(textSize);
        // Ascent is negative (above the baseline) and descent positive; onDraw reads both again
        // after it may shrink the text.
        textAscent = textPaint.ascent();
        textDescent = textPaint.descent();

        // 弧线画笔配置
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setFilterBitmap(true);
        arcPaint.setStrokeWidth(2.6f);
        arcPaint.setStrokeCap(Paint.Cap.SQUARE);
        arcPaint.setStyle(Paint.Style.STROKE);

        // 填充画笔
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setFilterBitmap(true);
        fillPaint.setStrokeWidth(2.6f);
        fillPaint.setStrokeCap(Paint.Cap.SQUARE);
        fillPaint.setStyle(Paint.Style.FILL);
        // 图标画笔
        iconPaint = new Paint();
        iconPaint.setAntiAlias(true);
        iconPaint.setFilterBitmap(true); // 高质量图标渲染
        iconPaint.setStrokeWidth(2.6f);
        iconPaint.setStrokeCap(Paint.Cap.SQUARE);
        // 虚线效果（基于dp单位）
        dashEffect = new DashPathEffect(new float[]{dashUnit * 2, dashUnit * 3}, 0);
    }

    /**
     * Decodes the marker bitmaps at the resource's density-scaled size; onDraw needs both and
     * reads only the top-left iconSize square of each.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void loadIcons() {
        getContext().getDrawable(R.mipmap.ic_arc_sun);
        getContext().getDrawable(R.mipmap.ic_arc_moon);
        sunIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_arc_sun);
        moonIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_arc_moon);
    }


    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // firstText and secondText come from the parent renderer and size the layout, so nothing
        // is drawn until both are set.
        if (firstText == null || secondText == null) {
            return;
        }
        textPaint.setTextSize(textSize);
        float sunMoonMaxWidth = Math.max(textPaint.measureText(firstText), textPaint.measureText(secondText));
        // If the wider text reaches 40% of the view width, this frame uses 75% of textSize;
        // textSize itself is kept, so the next frame starts again from full size.
        if (sunMoonMaxWidth >= getWidth() * 0.4f) {
            textPaint.setTextSize(textSize * 0.75f);
        }
        textAscent = textPaint.ascent();
        textDescent = textPaint.descent();
        int width = getWidth();
        int height = getHeight();
        int minSize = Math.min(width, height);
        // iconSize is changed in place and stays changed for later frames; e.g. a 100×300 view
        // with a 48 px icon gives a minimum of 100, 48 > 20, so iconSize becomes 25, which then
        // passes the test. Only initPaints restores it.
        if (iconSize > minSize / 5f) {
            iconSize = minSize / 4f; // 将图标尺寸限制为宽高中较小者的1/4
        }
        // 文本上方的位置
        float Y3 = (height - textDescent) + textAscent;
        // 地平线位置
        float bottomY = Y3 - iconSize / 1.5f;

        // With times shown, the horizon moves up to leave room below it: 18 px from the bottom
        // instead of one text height for the plain row, or a further 18 dp above the text top for
        // the icon rows.
        if (showTimes) {
            if (!useIcons) {
                bottomY = (height - 18) - iconSize / 1.5f;
            } else {
                bottomY = Y3 - dpToPx(18) - iconSize / 1.5f;
            }
        }

        // ---------- 月亮弧线 ----------
        float halfTextWidth = Math.min(textPaint.measureText(firstText), textPaint.measureText(secondText)) / 2f;
        // The moon arc's left end is X1 in from the edge (half the narrower text width plus
        // iconMargin); its half-chord a is half of what remains after both X1 insets and one more
        // iconMargin; the arc is centred at width / 2.
        float iconMargin = iconSize / 1.6f;
        float X1 = halfTextWidth + iconMargin;
        float arcTop = iconSize * 1.4f;
        float b = bottomY - arcTop; // 弧高
        float a = (width - X1 - iconMargin - X1) / 2f; // 半弦长

        // 由弦长和弧高求半径
        float r0 = (a * a + b * b) / 2 / b;
        float startX = getWidth() / 2f;
        float Y4 = arcTop + r0; // 圆心Y坐标
        // r0 follows from (r−b)² + a² = r², giving r = (a²+b²)/(2b), and edgeAngle is how far each
        // end lies below the horizontal through the centre. Example: a=100, b=50 gives r0=125, a
        // centre 125 below arcTop, and acos(0.8) ≈ 36.87°.
        float edgeAngle = (float) Math.toDegrees(Math.acos(a / r0));

        // Android angles run clockwise from +x with y pointing down, so 360−edgeAngle is the right
        // end on the horizon, and the negative sweep passes over 270° (the top) to the left end;
        // the path therefore starts on the right. In the example it starts at ≈323.13° and sweeps
        // ≈−106.26°.
        arcPath.reset();
        arcPath.arcTo(
                startX - r0,
                Y4 - r0,
                startX + r0,
                Y4 + r0,
                360 - edgeAngle, -(180 - edgeAngle * 2), true);
        arcPaint.setColor(defLineColor);
        arcPaint.setPathEffect(dashEffect);
        canvas.drawPath(arcPath, arcPaint);

        pathMeasure.setPath(arcPath, false);
        float pathLength = pathMeasure.getLength();
        fillPath.reset();
        // Because the path runs right to left, the segment from (1−p)·L to L is the leftmost
        // fraction p, so progress fills from the left; e.g. p=0.25 and L=400 copies 300..400 and
        // puts the tip at 300.
        pathMeasure.getSegment((1 - moonProgress * progressScale) * pathLength, pathLength, fillPath, true);

        pathMeasure.getPosTan((1 - moonProgress * progressScale) * pathLength, posTanBuffer, null);
        // The segment ends at the left end on the horizon; this line runs along the horizon to
        // below the tip, and close() rises back to the tip, enclosing the area under the covered
        // arc.
        fillPath.lineTo(posTanBuffer[0], bottomY);
        fillPath.close();
        if (fullColor) {
            arcPaint.setColor(Color.parseColor("#10e5e5e5"));
        } else {
            // Without fullColor the fill is still drawn, but fully transparent.
            arcPaint.setColor(Color.TRANSPARENT);
        }
        arcPaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(fillPath, arcPaint);
        arcPaint.setStyle(Paint.Style.STROKE);

        // 绘制月亮进度路径
        fillPath.reset();
        // fillPath is rebuilt so that the closing edges added for the fill are not stroked as part
        // of the arc.
        pathMeasure.getSegment((1 - moonProgress * progressScale) * pathLength, pathLength, fillPath, true);
        arcPaint.setColor(moonColor);
        arcPaint.setPathEffect(null);
        canvas.drawPath(fillPath, arcPaint);

        canvas.save();
        // The icon is clipped 2 px below the horizon, so near either end the part of the marker
        // below the line is cut off.
        int clipBottom = (int) (bottomY + 2f);
        canvas.clipRect(new Rect(
                (int) (posTanBuffer[0] - iconSize),
                (int) (bottomY - r0) - 20,
                (int) (posTanBuffer[0] + iconSize),
                clipBottom));
        // Only the top-left iconSize square of the bitmap is read, scaled into a square of side
        // 0.8 × iconSize centred on the tip.
        canvas.drawBitmap(moonIcon,
                new Rect(0, 0, (int) iconSize, (int) iconSize),
                new RectF((int) (posTanBuffer[0] - iconSize / 2.5f),
                        (int) (posTanBuffer[1] - iconSize / 2.5f),
                        (int) (posTanBuffer[0] + iconSize / 2.5f),
                        (int) (posTanBuffer[1] + iconSize / 2.5f)), iconPaint);
        canvas.restore();

        // ---------- 太阳弧线 ----------
        halfTextWidth = Math.min(textPaint.measureText(firstText), textPaint.measureText(secondText)) / 2f;
        arcTop = iconSize / 2f;
        b = bottomY - arcTop;
        a = (width - halfTextWidth - halfTextWidth) / 2f;

        r0 = (a * a + b * b) / 2 / b;
        startX = getWidth() / 2f;
        Y4 = arcTop + r0;
        edgeAngle = (float) Math.toDegrees(Math.acos(a / r0));

        arcPath.reset();
        arcPath.arcTo(
                startX - r0,
                Y4 - r0,
                startX + r0,
                Y4 + r0,
                360 - edgeAngle, -(180 - edgeAngle * 2), true);
        arcPaint.setColor(defLineColor);
        arcPaint.setPathEffect(dashEffect);
        canvas.drawPath(arcPath, arcPaint);

        pathMeasure.setPath(arcPath, false);
        pathLength = pathMeasure.getLength();
        fillPath.reset();
        pathMeasure.getSegment((1 - sunProgress * progressScale) * pathLength, pathLength, fillPath, true);

        pathMeasure.getPosTan((1 - sunProgress * progressScale) * pathLength, posTanBuffer, null);
        fillPath.lineTo(posTanBuffer[0], bottomY);
        fillPath.close();
        // 设置太阳进度填充颜色
        if (fullColor) {
            arcPaint.setColor(Color.parseColor("#26ffbb33"));
        } else {
            arcPaint.setColor(Color.TRANSPARENT);
        }
        arcPaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(fillPath, arcPaint);
        arcPaint.setStyle(Paint.Style.STROKE);

        // 绘制太阳进度路径
        fillPath.reset();
        pathMeasure.getSegment((1 - sunProgress * progressScale) * pathLength, pathLength, fillPath, true);
        arcPaint.setColor(arcColor);
        arcPaint.setPathEffect(null);
        canvas.drawPath(fillPath, arcPaint);

        // Same bottom clip as the moon pass, but the horizontal clip matches the full-size sun
        // icon.
        canvas.save();
        canvas.clipRect(new Rect(
                (int) (posTanBuffer[0] - iconSize / 2f),
                (int) (bottomY - r0),
                (int) (posTanBuffer[0] + iconSize / 2f),
                clipBottom));

        canvas.drawBitmap(sunIcon,
                new Rect(0, 0, (int) iconSize, (int) iconSize),
                new RectF((int) (posTanBuffer[0] - iconSize / 2f),
                        (int) (posTanBuffer[1] - iconSize / 2f),
                        (int) (posTanBuffer[0] + iconSize / 2f),
                        (int) (posTanBuffer[1] + iconSize / 2f)), iconPaint);
        canvas.restore();


        arcPaint.setColor(defLineColor);
        arcPaint.setPathEffect(null);

        // The horizon is drawn after both arcs, one pixel below bottomY, solid and in the track
        // colour.
        canvas.drawLine(0, bottomY + 1, getWidth(), bottomY + 1, arcPaint);
        canvas.save();
        if (showTimes) {

            // ---------- 绘制时间文本 ----------
            textPaint.setFakeBoldText(true);

            // Plain row: all four times use the view's bottom edge as baseline; sun times are
            // flush to the sides, and moon times are inset from them by the sun text's rounded-up
            // width plus 8 dp. The bold setting made above stays on textPaint for later frames.
            if (!useIcons) {
                textPaint.setTextAlign(Paint.Align.LEFT);
                // 1. 日出时间绘制（独立左对齐）
                textPaint.setColor(sunColor);
                canvas.drawText(sunriseTime, 0, height, textPaint); // 起始X=0

                textPaint.setColor(moonColor);
                canvas.drawText(moonriseTime, dpToPx(8) + measureTextWidth(textPaint, sunriseTime), height, textPaint);


                textPaint.setTextAlign(Paint.Align.RIGHT);
                // 日落右对齐
                textPaint.setColor(sunColor);
                canvas.drawText(sunsetTime, width, height, textPaint);
                textPaint.setColor(moonColor);

                canvas.drawText(moonsetTime, width - measureTextWidth(textPaint, sunsetTime) - dpToPx(8), height, textPaint);

            } else {
                // Icon rows: sunrise and sunset sit timeTextDp dp under the horizon, and moonrise
                // and moonset one icon height lower. Left icons start at x=0 with their text to
                // the right; right text is flush to the edge, with its icon placed left of the
                // measured text.
                textPaint.setTextAlign(Paint.Align.LEFT);

                // 1. 日出时间绘制（独立左对齐）
                textPaint.setColor(sunColor);
                canvas.drawBitmap(sunriseIcon, 0, bottomY + dpToPx(timeTextDp), iconPaint);
                canvas.drawText(sunriseTime, sunriseIcon.getWidth() + dpToPx(timeTextDp - 2), bottomY + sunriseIcon.getHeight() / 2f + dpToPx(timeTextDp + 4), textPaint);
                textPaint.setColor(moonColor);
                canvas.drawBitmap(moonriseIcon, 0, bottomY + moonriseIcon.getHeight() + dpToPx(timeTextDp + 2), iconPaint);
                canvas.drawText(moonriseTime, moonriseIcon.getWidth() + dpToPx(timeTextDp - 2), bottomY + sunriseIcon.getHeight() + moonriseIcon.getHeight() / 2f + dpToPx(timeTextDp + 6), textPaint);

                textPaint.setTextAlign(Paint.Align.RIGHT);

                textPaint.setColor(sunColor);
                canvas.drawText(sunsetTime, width, bottomY + sunsetIcon.getHeight() / 2f + dpToPx(timeTextDp + 4), textPaint);
                canvas.drawBitmap(sunsetIcon, width - textPaint.measureText(sunsetTime) - sunsetIcon.getWidth() - dpToPx(timeTextDp - 4), bottomY + dpToPx(timeTextDp), iconPaint);

                textPaint.setColor(moonColor);
                canvas.drawText(moonsetTime, width, bottomY + sunsetIcon.getHeight() + moonsetIcon.getHeight() / 2f + dpToPx(timeTextDp + 6), textPaint);
                canvas.drawBitmap(moonsetIcon, width - textPaint.measureText(moonsetTime) - moonsetIcon.getWidth() - dpToPx(timeTextDp - 4), bottomY + moonsetIcon.getHeight() + dpToPx(timeTextDp), iconPaint);
            }


        }
        canvas.restore();

    }

    public void setTimeTextCountDP(int timeText) {
        timeTextDp = timeText;
    }

    public void setDayNight(boolean isShowNight) {
        arcColor = sunColor;
    }

    public void setFullColor(boolean fullColor) {
        this.fullColor = fullColor;
    }

    /**
     * Colour changes made by these setters show at the next redraw, since none of them requests
     * one.
     */
    public void setSunTimeColor(int sunTimeColor) {
        sunColor = sunTimeColor;
    }

    public void setMoonTimeColor(int moonTimeColor) {
        moonColor = moonTimeColor;
    }

    public void setDefLineColor(int defLineColor) {
        this.defLineColor = defLineColor;
    }

    /**
     * Besides storing the colour, rebuilds every paint, which also resets iconSize and textSize to
     * their dp defaults.
     */
    public void setArcColor(int arcColor) {
        this.arcColor = arcColor;
        initPaints();
    }

    public void setMoonShadow(boolean isShadow) {

    }

    @Override
    public final boolean hasOverlappingRendering() {
        return false;
    }
}
