/*
 * Draws a wind-direction compass: a headline with the direction name and angle, a dashed
 * crosshair, a rotating arrow bitmap, a blue ray, a ring of 240 ticks and the sixteen
 * compass-point labels with their degrees. onMeasure derives the geometry fields (viewSize,
 * topMargin, dialRadius, ringRadius and the centre) that onDraw reads, so a draw before the first
 * measure works with zero sizes. animateTo stores the names and the target and runs a one-second
 * ValueAnimator from currentValue toward the target, with a DirectionAnimListener attached. onDraw
 * renders whatever currentValue holds when it runs. Angles are degrees with 0 at north, increasing
 * clockwise on screen.
 */
package com.fenvaro.weather.view.widget.view;

import app.aqi.ui.ClickHandler;
import app.util2.ViewUtils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.fenvaro.weather.R;

import java.util.Locale;

import anim.DirectionAnimListener;
import chart.ChartUtils;

public class WindDirectionView extends View {
    public static final int DEFAULT_ID = 0;
    /**
     * Angle in degrees that the last animateTo call aims for; onDraw compares it with currentValue
     * to tell a settled value from one still moving.
     */
    public float targetValue = 0;
    /**
     * Angle in degrees currently shown; it rotates the arrow and the ray, supplies the headline
     * number, and is the starting point of the next animation.
     */
    public float currentValue = 0;

    /**
     * Side of the square dial area in pixels, set in onMeasure; the measured height is viewSize
     * plus 1.4 × topMargin, and the dial centre sits topMargin below the middle of that square.
     */
    public int viewSize;
    public int topMargin;
    public int dialRadius;
    public int centerX;
    public int centerY;
    public int ringRadius;
    /**
     * Last canvas passed to onDraw; it is only meaningful during that call.
     */
    public Canvas canvas;
    public final Paint ringPaint;
    public final Paint tickPaint;
    public final Paint gridPaint;
    public final Paint valuePaint;
    public final Paint arrowPaint;
    public final Rect valueBounds;
    public final Paint compassPaint;
    public final Paint degreePaint;
    public final Rect compassBounds;
    /**
     * Scratch bounds for the tick-label measurements, refilled on every draw.
     */
    public final Rect labelBoundsA;
    public final Rect labelBoundsB;
    public final Rect labelBoundsC;
    public final Rect labelBoundsD;
    public final Paint shaderPaint;
    public final Bitmap arrowBitmap;

    public final Paint labelPaint;
    /**
     * Headline text, rebuilt at the start of each onDraw.
     */
    public String displayText = "N";

    /**
     * Name shown before the angle; directionSuffix below appears only when the headline has to be
     * split over two lines.
     */
    public String directionName = "";
    public String directionSuffix = "";
    /**
     * Kept so that a new animateTo can cancel the animation still running.
     */
    public ValueAnimator valueAnimator;

    /**
     * The animation starts from currentValue rather than from the old target, so retargeting
     * mid-animation continues from the angle on screen. The previous animator is cancelled first;
     * otherwise it would keep delivering frames to its listener alongside the new one. The
     * listener is built with this view and 0 and receives each frame of the one-second run.
     */
    public final void animateTo(String directionName,String directionSuffix,float targetValue) {
        this.directionName=directionName;
        this.directionSuffix=directionSuffix;
        this.targetValue=0+targetValue;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        valueAnimator = ValueAnimator.ofFloat(currentValue, targetValue);
        valueAnimator.setDuration(1000); // 动画时长 1s
        valueAnimator.addUpdateListener(new DirectionAnimListener(this,0));
        valueAnimator.start();
    }
    /**
     * Returns the angle as the animation has currently left it.
     */
    public float getVal(){
        return currentValue;
    }

    /**
     * Builds the paints once so onDraw reuses them on every frame, and draws the view on a
     * software layer. Text sizes step up with screen density: below 480 dpi the compass and degree
     * letters use 14 dp, otherwise 16 dp; tick labels use 12 dp below 480 dpi, 14 dp below 680 dpi
     * and 16 dp above that.
     */
    public WindDirectionView(Context context, AttributeSet attrs) {
        super(context, attrs, DEFAULT_ID);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        arrowBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.svg_compass);
        Paint outlinePaint = new Paint();
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setAntiAlias(true);
        outlinePaint.setColor(context.getResources().getColor(android.R.color.holo_red_dark));

        ringPaint = new Paint();
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setAntiAlias(true);
        ringPaint.setStrokeWidth(ViewUtils.dpToPx(2.6f));
        ringPaint.setColor(context.getResources().getColor(android.R.color.darker_gray));

        // Its stroke width stays at zero, so lines drawn with it are hairlines, thinner than the
        // 2.6 dp ticks drawn with ringPaint.
        tickPaint = new Paint();
        tickPaint.setStyle(Paint.Style.FILL);
        tickPaint.setAntiAlias(true);
        tickPaint.setColor(Color.GRAY);

        gridPaint = new Paint();
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(ViewUtils.dpToPx(1.6f));
        gridPaint.setColor(Color.GRAY);
        gridPaint.setAlpha(200);
        gridPaint.setAntiAlias(true);
        // Dashes of 6 px with 6 px gaps, the pattern starting 2 px in; used for both the crosshair
        // and the direction ray.
        gridPaint.setPathEffect(new DashPathEffect(new float[]{6f, 6f}, 2f));

        compassPaint = new Paint();
        compassPaint.setStyle(Paint.Style.FILL);
        compassPaint.setAntiAlias(true);
        if (getContext().getResources().getDisplayMetrics().densityDpi < 480) {
            compassPaint.setTextSize(ViewUtils.dpToPx(14));
        } else {
            compassPaint.setTextSize(ViewUtils.dpToPx(16));
        }
        compassPaint.setColor(context.getResources().getColor(android.R.color.holo_red_light));

        degreePaint = new Paint();
        degreePaint.setStyle(Paint.Style.FILL);
        degreePaint.setAntiAlias(true);
        if (getContext().getResources().getDisplayMetrics().densityDpi < 480) {
            degreePaint.setTextSize(ViewUtils.dpToPx(14));
        } else {
            degreePaint.setTextSize(ViewUtils.dpToPx(16));
        }
        degreePaint.setColor(context.getResources().getColor(android.R.color.darker_gray));
        compassBounds = new Rect();
        new Rect();
        valueBounds = new Rect();

        Paint textPaint = new Paint();
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(120);
        textPaint.setColor(context.getResources().getColor(android.R.color.white));

        labelPaint = new Paint();
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setAntiAlias(true);
        if (getContext().getResources().getDisplayMetrics().densityDpi < 480) {
            labelPaint.setTextSize(ViewUtils.dpToPx(12));
        } else if (getContext().getResources().getDisplayMetrics().densityDpi < 680) {
            labelPaint.setTextSize(ViewUtils.dpToPx(14));
        } else {
            labelPaint.setTextSize(ViewUtils.dpToPx(16));
        }
        labelPaint.setColor(Color.GRAY);
        labelBoundsA = new Rect();
        labelBoundsB = new Rect();
        labelBoundsC = new Rect();
        labelBoundsD = new Rect();
        // 高级用法：渐变效果
        shaderPaint = new Paint();
        shaderPaint.setStyle(Paint.Style.FILL);
        shaderPaint.setAntiAlias(true);
        Paint dialPaint = new Paint();
        dialPaint.setStyle(Paint.Style.STROKE);
        dialPaint.setAntiAlias(true);
        dialPaint.setColor(context.getResources().getColor(android.R.color.holo_red_light));
        arrowPaint = new Paint();
        arrowPaint.setStyle(Paint.Style.FILL);
        arrowPaint.setAntiAlias(true);
        arrowPaint.setColor(context.getResources().getColor(android.R.color.holo_red_light));
        Paint fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(Color.GRAY);
        new Path();
        new Path();
        valuePaint = new Paint();
        valuePaint.setStyle(Paint.Style.FILL);
        valuePaint.setTypeface(Typeface.DEFAULT_BOLD);
        valuePaint.setAntiAlias(true);
        valuePaint.setTextSize(ViewUtils.dpToPx(16));
        valuePaint.setColor(Color.parseColor("#4D4D4D"));
        setOnClickListener(new ClickHandler(1, this));
    }


    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.canvas = canvas;

        // The moving value is formatted to one decimal, e.g. 12.34 gives "North  12.3°". Once
        // currentValue equals targetValue the float's own string is used instead and a trailing .0
        // is dropped, so a settled 90.0 reads "East  90°" while 22.5 stays "22.5°".
        displayText = directionName + "  " + String.format(Locale.US, "%.1f", currentValue+0) + "°";
        if (currentValue == targetValue) {
            displayText = directionName + "  " + (currentValue + 0) + "°";
            if (displayText.contains(".0°")) {
                displayText = displayText.replace(".0°", "°");
            }
        }
        valuePaint.getTextBounds(displayText, 0, displayText.length(), valueBounds);
        int textWidth = valueBounds.width();
        // When the one-line headline is wider than viewSize minus 10 dp it is split: the name 10
        // dp above the middle of the top band, and the one-decimal angle plus directionSuffix 5 dp
        // below it, each centred on its own measured width. This branch formats with one decimal
        // even once the value has settled.
        if (textWidth > viewSize - ChartUtils.dpToPx(10.0f)) {
            valuePaint.getTextBounds(directionName, 0, directionName.length(), valueBounds);
            int textWidthA = valueBounds.width();
            this.canvas.drawText(directionName, viewSize / 2f - textWidthA / 2f, topMargin / 2f - ChartUtils.dpToPx(10.0f), valuePaint);
            String text = String.format(Locale.US, "%.1f", currentValue+0) + "°  " + directionSuffix;
            valuePaint.getTextBounds(text, 0, text.length(), valueBounds);
            int textWidthB = valueBounds.width();
            this.canvas.drawText(text, viewSize / 2f - textWidthB / 2f, topMargin / 2f + ChartUtils.dpToPx(5.0f), valuePaint);
        } else {
            this.canvas.drawText(displayText, viewSize / 2f - textWidth / 2f, topMargin / 2f, valuePaint);
        }
        // The ray further down sets gridPaint to blue, so the colour is reset here each frame
        // before the crosshair uses the same paint.
        gridPaint.setColor(Color.GRAY);
        // Horizontal axis through centerY, inset 40 px from the ring on each side; the vertical
        // axis runs from 60 px inside the ring top to 20 px inside its bottom, measured from half
        // the view height.
        this.canvas.drawLine(viewSize / 2f - ringRadius + 40, centerY, viewSize / 2f + ringRadius - 40, centerY, gridPaint);//横线
        this.canvas.drawLine(centerX, getHeight() / 2f - ringRadius + 60, centerX, getHeight() / 2f + ringRadius - 20, gridPaint);//竖线

        // 当前值位置箭头图标
        this.canvas.save();
        float angle = currentValue;
        float left = (float) centerX -
                (float) arrowBitmap.getWidth() / 2;
        float top = (float) centerY -
                (float) arrowBitmap.getHeight() / 2;

        // The three steps must stay in this order: the bitmap centre is moved to the origin,
        // rotated there by currentValue degrees (clockwise on screen), then moved so its centre
        // lands on centerX, centerY. Rotating without the first shift would swing the bitmap
        // around its top-left corner.
        Matrix matrix = new Matrix(); // 创建一个 Matrix 对象

        // 设置旋转中心
        int pivotX = arrowBitmap.getWidth() / 2;
        int pivotY = arrowBitmap.getHeight() / 2;
        // 绕中心点旋转
        matrix.postTranslate(-pivotX, -pivotY); // 将旋转中心移到原点
        matrix.postRotate(angle); // 设置旋转角度

        // 将 Bitmap 移动到原始位置
        matrix.postTranslate(left + pivotX, top + pivotY);
        this.canvas.drawBitmap(arrowBitmap, matrix, arrowPaint);//绘制指南针中的小箭头

        // 指示角度的射线
        canvas.rotate(-90, viewSize / 2f, dialRadius + topMargin);
        // End of the ray on the ring; e.g. ringRadius 200 at 90° gives (centerX, centerY + 200)
        // before the turn, which shows as 200 px to the right of the centre.
        float xx = (float) (centerX + ringRadius * Math.cos(currentValue * Math.PI / 180));
        float yy = (float) (centerY + ringRadius * Math.sin(currentValue * Math.PI / 180));
        gridPaint.setColor(Color.parseColor("#00B4FF"));
        this.canvas.drawLine(centerX, centerY, xx, yy, gridPaint);//射线
        this.canvas.drawArc(
                viewSize / 2f - ringRadius,            // left
                topMargin + dialRadius - ringRadius,   // top
                viewSize / 2f + ringRadius,            // right
                topMargin + dialRadius + ringRadius,   // bottom

                0f,
                360f,
                false,
                ringPaint
        );



        this.canvas.restore();

        // RadialGradient rejects a radius that is not positive, so the gradient disc inside the
        // ring is drawn only when ringRadius exceeds 40 px.
        if (ringRadius - 40 > 0) {
            Shader shader = new RadialGradient(
                    viewSize / 2f, topMargin + dialRadius, ringRadius - 40,
                    0, 0,
                    Shader.TileMode.CLAMP);
            shaderPaint.setShader(shader);
            this.canvas.drawCircle(viewSize / 2f, topMargin + dialRadius, ringRadius - 40, shaderPaint);
        }

        this.canvas.save();

        // Text bounds are measured on each draw and used as spacing units for placing the labels
        // below.
        compassPaint.getTextBounds("N", 0, 1, compassBounds);//指南针文字N
        int specialX = compassBounds.width();
        int specialY = compassBounds.height();
        compassPaint.getTextBounds("W", 0, 1, compassBounds);//指南针文字W
        int specialZ = compassBounds.width();
        int specialC = compassBounds.height();

        int specialAWidth, specialAHeight;
        // Only the first character is measured (end index 1), so A and B hold the size of "3" and
        // C and D the size of "2"; the label offsets are multiples of these single-digit cells.
        labelPaint.getTextBounds("30", 0, 1, labelBoundsA);//刻度名称
        specialAWidth = labelBoundsA.width();
        specialAHeight = labelBoundsA.height();

        int specialBWidth, specialBHeight;
        labelPaint.getTextBounds("30", 0, 1, labelBoundsB);//刻度名称
        specialBWidth = labelBoundsB.width();
        specialBHeight = labelBoundsB.height();

        int specialCWidth, specialCHeight;
        labelPaint.getTextBounds("22.5", 0, 1, labelBoundsC);//刻度名称
        specialCWidth = labelBoundsC.width();
        specialCHeight = labelBoundsC.height();

        int specialDWidth, specialDHeight;
        labelPaint.getTextBounds("225.5", 0, 1, labelBoundsD);//刻度名称
        specialDWidth = labelBoundsD.width();
        specialDHeight = labelBoundsD.height();

        // 240 steps of 1.5° make one full turn. Each tick is drawn at the top of the ring,
        // starting 10 px inside it, and the canvas is then rotated about the dial centre, so tick
        // i sits at i × 1.5°. Every 60th (0°, 90°, 180°, 270°) is 30 px long in ringPaint; each
        // other 15th, i.e. every 22.5° such as i = 15 for NNE, is 20 px in ringPaint; the rest are
        // 20 px hairlines.
        for (int i = 0; i < 240; i++) {//绘制外圈刻度
            if (i == 0 || i == 60 || i == 120 || i == 180) {
                this.canvas.drawLine(getWidth() / 2f, topMargin + dialRadius - ringRadius + 10, getWidth() / 2f, topMargin + dialRadius - ringRadius + 40, ringPaint);
            } else if (i == 15 || i == 30 || i == 45 || i == 75 || i == 90 || i == 105 || i == 135 || i==150 || i == 165 || i == 195 || i == 210 || i == 225) {
                this.canvas.drawLine(getWidth() / 2f, topMargin + dialRadius - ringRadius + 10, getWidth() / 2f, topMargin + dialRadius - ringRadius + 30, ringPaint);
            } else {
                this.canvas.drawLine(getWidth() / 2f, topMargin + dialRadius - ringRadius + 10, getWidth() / 2f, topMargin + dialRadius - ringRadius + 30, tickPaint);
            }
            float tabDeg = 1.5f;
            canvas.rotate(tabDeg, centerX, topMargin + dialRadius);
        }
        // Undoes the 240 accumulated rotations so the labels are placed in unrotated coordinates.
        this.canvas.restore();

        // The labels are not rotated: the index only picks which of the sixteen points to draw,
        // using the same i × 1.5° numbering as the ticks, and each position is computed directly
        // from the dial geometry in steps of ringRadius / 4. For example S sits at the ring top
        // plus 8 quarters, the bottom of the ring, and E at 4 quarters right of the centre.
        for (int i = 0; i < 240; i++) {//绘制刻度名称
            // N and its 0(360)° caption sit above the ring top, the caption a further 1.6 digit
            // heights higher.
            if (i == 0) {
                canvas.drawText("N", (viewSize / 2f) - (specialX / 2f), topMargin + dialRadius - ringRadius - specialAHeight, compassPaint);//指南针文字N
                canvas.drawText("0(360)°", (viewSize / 2f) - (specialX / 2f) - specialBWidth * 2, topMargin + dialRadius - ringRadius - specialAHeight - specialAHeight * 1.6f, labelPaint);//刻度名称
            }
            if (i == 60) {
                // degreePaint is shared by E, S and W and its colour is set right before each
                // letter, so the blue of S does not carry over into W, or into E on the next
                // frame.
                degreePaint.setColor(Color.GRAY);
                canvas.drawText("E", (viewSize / 2f) + (ringRadius / 4f) * 4 + specialBWidth * 1.5f, centerY + specialBHeight / 2f, degreePaint);
            }
            if (i == 120) {
                degreePaint.setColor(Color.parseColor("#00B4FF"));
                canvas.drawText("S", (viewSize / 2f) - (specialX / 2f), topMargin + dialRadius - ringRadius + (ringRadius / 4f) * 8 + specialAHeight * 2, degreePaint);
                canvas.drawText("180°", (viewSize / 2f) - (specialX / 2f) - specialCWidth * 1, topMargin + dialRadius - ringRadius + (ringRadius / 4f) * 8 + specialAHeight * 2 + specialCHeight * 1.2f, labelPaint);//刻度名称
            }
            if (i == 180) {
                degreePaint.setColor(Color.GRAY);
                canvas.drawText("W", (viewSize / 2f) - (ringRadius / 4f) * 4 - specialZ * 2, centerY + specialBHeight / 2f, degreePaint);
            }
            if (i == 15) {
                canvas.drawText("NNE", (viewSize / 2f) + (ringRadius / 4f) - specialCWidth, topMargin + dialRadius - ringRadius + (ringRadius / 4f) + specialCHeight, labelPaint);//刻度名称
                canvas.drawText("22.5°", (viewSize / 2f) + (ringRadius / 4f) - specialCWidth, topMargin + dialRadius - ringRadius + (ringRadius / 4f) + specialCHeight + specialCHeight * 1.2f, labelPaint);//刻度名称
            }
            // NE/45° and the other intercardinal pairs (SE, SW, NW) are placed from half the dial
            // radius plus multiples of the digit width, instead of from ringRadius quarters.
            if (i == 30) {
                canvas.drawText("45°", (viewSize / 2f) + (dialRadius / 2f) + specialBWidth * 3, (dialRadius / 2f) + specialAHeight * 0.6f, labelPaint);//刻度名称
                canvas.drawText("NE", (viewSize / 2f) + (dialRadius / 2f) + specialBWidth * 3, (dialRadius / 2f) + specialAHeight * 0.6f + specialAHeight * 1.2f, labelPaint);//刻度名称
            }
            if (i == 45) {
                canvas.drawText("ENE", (viewSize / 2f) + (ringRadius / 4f) * 3 - specialCWidth * 3.5f, topMargin + dialRadius - ringRadius + (ringRadius / 4f) * 3 - specialCHeight * 0.5f, labelPaint);//刻度名称
                canvas.drawText("67.5°", (viewSize / 2f) + (ringRadius / 4f) * 3 - specialCWidth * 3.5f, topMargin + dialRadius - ringRadius + (ringRadius / 4f) * 3 - specialCHeight * 0.5f + specialCHeight * 1.2f, labelPaint);//刻度名称
            }
            if (i == 75) {
                canvas.drawText("112.5°", (viewSize / 2f) + (ringRadius / 4f) * 3 - specialDWidth * 4.5f, topMargin + dialRadius - ringRadius + (ringRadius / 4f) * 5 + specialDHeight / 2f, labelPaint);//刻度名称
                canvas.drawText("ESE", (viewSize / 2f) + (ringRadius / 4f) * 3 - specialDWidth * 4.5f, topMargin + dialRadius - ringRadius + (ringRadius / 4f) * 5 + specialDHeight / 2f + specialDHeight * 1.2f, labelPaint);//刻度名称
            }
            if (i == 90) {
                // The leading space in " SE" and " SW" shifts those names right relative to their
                // angle captions.
                canvas.drawText(" SE", (viewSize / 2f) + (dialRadius / 2f) + specialBWidth * 2.5f, dialRadius + ringRadius + specialBHeight, labelPaint);//刻度名称
                canvas.drawText("135°", (viewSize / 2f) + (dialRadius / 2f) + specialBWidth * 2.5f, dialRadius + ringRadius + specialBHeight + specialBHeight * 1.2f, labelPaint);//刻度名称
            }
            if (i == 105) {
                canvas.drawText("157.5°", (viewSize / 2f) + (ringRadius / 4f) - specialBWidth, topMargin + dialRadius - ringRadius + (ringRadius / 4f) * 7 - specialDHeight, labelPaint);//刻度名称
                canvas.drawText("SSE", (viewSize / 2f) + (ringRadius / 4f) - specialBWidth, topMargin + dialRadius - ringRadius + (ringRadius / 4f) * 7 - specialDHeight + specialDHeight * 1.2f, labelPaint);//刻度名称
            }
            if (i == 135) {
                canvas.drawText("202.5°", (viewSize / 2f) - (ringRadius / 4f) - specialDWidth * 2, topMargin + dialRadius - ringRadius + (ringRadius / 4f) * 7 - specialDHeight, labelPaint);//刻度名称
                canvas.drawText("SSW", (viewSize / 2f) - (ringRadius / 4f) - specialDWidth * 2, topMargin + dialRadius - ringRadius + (ringRadius / 4f) * 7 - specialDHeight + specialDHeight * 1.2f, labelPaint);//刻度名称
            }
            if (i == 150) {
                canvas.drawText(" SW", (viewSize / 2f) - (dialRadius / 2f) - specialDWidth * 6.5f, dialRadius + ringRadius + specialCHeight * 1, labelPaint);//刻度名称
                canvas.drawText("225°", (viewSize / 2f) - (dialRadius / 2f) - specialDWidth * 6.5f, dialRadius + ringRadius + specialCHeight * 1 + specialDHeight * 1.2f, labelPaint);//刻度名称
            }
            if (i == 165) {
                canvas.drawText("247.5°", (viewSize / 2f) - (ringRadius / 4f) * 3, topMargin + dialRadius - ringRadius + (ringRadius / 4f) * 5 + specialDHeight / 2f, labelPaint);//刻度名称
                canvas.drawText("WSW", (viewSize / 2f) - (ringRadius / 4f) * 3, topMargin + dialRadius - ringRadius + (ringRadius / 4f) * 5 + specialDHeight / 2f + specialDHeight * 1.2f, labelPaint);//刻度名称
            }
            if (i == 195) {
                canvas.drawText("WNW", (viewSize / 2f) - (ringRadius / 4f) * 3, topMargin + dialRadius - ringRadius + (ringRadius / 4f) * 3 - specialCHeight * 0.5F, labelPaint);//刻度名称
                canvas.drawText("292.5°", (viewSize / 2f) - (ringRadius / 4f) * 3, topMargin + dialRadius - ringRadius + (ringRadius / 4f) * 3 - specialCHeight * 0.5F + specialDHeight * 1.2f, labelPaint);//刻度名称
            }
            if (i == 210) {
                canvas.drawText("315°", (viewSize / 2f) - (dialRadius / 2f) - specialDWidth * 6, (dialRadius / 2f) + specialAHeight * 0.6f, labelPaint);
                canvas.drawText("NW", (viewSize / 2f) - (dialRadius / 2f) - specialDWidth * 6, (dialRadius / 2f) + specialAHeight * 0.6f + specialBHeight * 1.2f, labelPaint);//刻度名称
            }
            if (i == 225) {
                canvas.drawText("NNW", (viewSize / 2f) - (ringRadius / 4f) - specialBWidth * 2, topMargin + dialRadius - ringRadius + (ringRadius / 4f) + specialCHeight, labelPaint);
                canvas.drawText("337.5°", (viewSize / 2f) - (ringRadius / 4f) - specialBWidth * 2, topMargin + dialRadius - ringRadius + (ringRadius / 4f) + specialCHeight + specialCHeight * 1.2f, labelPaint);//刻度名称
            }
        }
    }


    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Takes the smaller side so the dial is square, but a dimension in UNSPECIFIED mode
        // carries no usable size, so the other one is used instead; width is checked first.
        viewSize = Math.min(widthSize, heightSize);
        if (widthMode == MeasureSpec.UNSPECIFIED) {
            viewSize = heightSize;
        } else if (heightMode == MeasureSpec.UNSPECIFIED) {
            viewSize = widthSize;
        }
        // Below 40 px the default measurement is kept and the geometry fields keep their previous
        // values, which are zero before the first successful measure.
        if (viewSize < 40) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Example with 30 dp = 90 px and viewSize 500: dialRadius 250 (viewSize * 3 / 6 is half
        // the side in integer arithmetic), centerX 250, centerY 340, ringRadius 200, measured
        // height 500 + 126 = 626.
        topMargin = (int) ChartUtils.dpToPx(30f);
        dialRadius = viewSize * 3 / 6;
        centerX = viewSize / 2;
        centerY = viewSize / 2 + topMargin;
        ringRadius = dialRadius * 4 / 5;
        float buttonHeight = topMargin * 1.4f;
        int totalHeight = (int) (viewSize + buttonHeight);
        setMeasuredDimension(viewSize, totalHeight);
    }
}
