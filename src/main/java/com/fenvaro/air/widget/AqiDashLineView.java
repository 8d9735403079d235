/*
 * Draws a horizontal scale of six coloured segments, puts numeric labels on the seven segment
 * boundaries, and places a marker bitmap over the current level. setScaleWidth sets the width that
 * onMeasure reports and the segment width. setLevels supplies the threshold values, which become
 * the labels, and the current level. setOffset scales both the number written into the marker and
 * the marker's x position, then requests a redraw. Each onDraw runs drawScale, which paints the
 * segments and labels, finds the pair of thresholds around the level and interpolates the marker's
 * position between them.
 */
package com.fenvaro.air.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.fenvaro.air.R;
import app.util3.AqiHelper;
import lib.air.core.util.AqiFormatter;

import java.util.Locale;

public class AqiDashLineView extends View {

    /**
     * Starts at 1000; setLevels replaces it with the last threshold.
     */
    public int maxLevel = 1000;
    public int[] levels;
    public Paint fillPaint;
    /**
     * setLevels overwrites one slot per threshold; drawScale draws one label per slot at boundary
     * i.
     */
    public String[] labels = {"0", "2", "4", "6", "8", "10", "12"};

    public Paint barPaint, labelPaint;

    /**
     * Width reported by onMeasure; it stays 0 until setScaleWidth is called.
     */
    public int scaleWidth;
    public int height;

    public float labelBaseline;

    public float strokeWidth;

    public int level;
    /**
     * Colour resource ids indexed by setBubbleColor, so its pos must be 0 to 5.
     */
    public int[] bubbleColors = {
            R.color.color_air_1, R.color.color_air_2,
            R.color.color_air_3, R.color.color_air_4,
            R.color.color_air_5, R.color.color_air_6
    };

    public Paint bubblePaint;
    public Bitmap bubbleBitmap;

    /**
     * Multiplies both the marker's printed value and its x coordinate; it is 0 until setOffset is
     * called.
     */
    public float offset;

    public int valueMode;
    /**
     * Holds value spans, not pixels: levels {0,50,100} gives {50,50}.
     */
    public float[] segmentWidths;
    /**
     * Scale length in pixels divided by the last threshold, computed in setLevels.
     */
    public float pixelsPerValue;

    public AqiDashLineView(Context context) {
        super(context);
        init();
    }

    public AqiDashLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AqiDashLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public AqiDashLineView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Renders the drawable at its intrinsic size; any non-opaque format gets ARGB_8888, which
     * keeps alpha, and opaque ones get RGB_565.
     */
    public Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = Bitmap
                .createBitmap(
                        drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight(),
                        drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888: Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public float mSideMargin;
    /**
     * Pixel width of one of the six segments; init derives it from the screen width and
     * setScaleWidth recomputes it.
     */
    public float mSegmentWidth;

    public final void init() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        //初始化mSideMargin
        int scrFlowTextSpace = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault());
        mSideMargin = AqiFormatter.dpToPx(22);
        height = (int) AqiFormatter.dpToPx(65);//view height
        // If dpToPx gives 66 for 22dp and 300 for 100dp on a 1080px screen, the segment width is
        // (1080 - 132 - 300) / 6 = 108.
        mSegmentWidth = (displayMetrics.widthPixels - mSideMargin * 2 - AqiFormatter.dpToPx(100)) / 6;//每一小段的长度
        labelBaseline = AqiFormatter.dipToPixels(getContext(), 35);
        AqiFormatter.dipToPixels(getContext(), 33);


        AqiFormatter.dpToPx(25);

        this.strokeWidth = AqiFormatter.dpToPx(5);
        int textSize = (int) AqiFormatter.dipToPixels(getContext(), 11);
        int bottomT2DP = (int) AqiFormatter.dpToPx(2);

        // Only the first draw uses this bitmap's width for the default marker x; drawScale then
        // replaces it with the bitmaps that AqiHelper builds.
        bubbleBitmap = drawableToBitmap(getResources().getDrawable(R.drawable.ic2_marker_map1));
        bubblePaint = new Paint();
        bubblePaint.setAntiAlias(true);
        bubblePaint.setColor(getResources().getColor(R.color.color_air_1));
        bubblePaint.setTextAlign(Paint.Align.CENTER);

        Path bubblePath = new Path();
        RectF bubbleRectF = new RectF();
        barPaint = new Paint();
        barPaint.setColor(Color.BLACK);
        barPaint.setAntiAlias(true);
        barPaint.setStrokeWidth(strokeWidth);

        labelPaint = new Paint();
        labelPaint.setColor(getResources().getColor(R.color.text_sub_title_color));
        labelPaint.setAntiAlias(true);
        labelPaint.setStrokeCap(Paint.Cap.ROUND);
        // Centred text makes each label sit centred on its boundary x.
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(textSize);
        labelPaint.setFakeBoldText(true);
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);


        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(bottomT2DP);
        Path linepath = new Path();
    }

    /**
     * levels must be non-empty because segmentWidths has length levels.length - 1. pixelsPerValue
     * uses the current mSegmentWidth. Example: {0,50,100,150,200,300,500} gives maxLevel 500 and
     * segmentWidths {50,50,50,50,100,200}.
     */
    public void setLevels(int valueMode, int level, int[] levels) {
        this.valueMode = valueMode;
        this.level = level;
        this.levels = levels;

        for (int i = 0; i < levels.length; i++) {//初始化标签list
            labels[i] =  levels[i]+"";
        }

        segmentWidths = new float[levels.length - 1];

        maxLevel = levels[levels.length - 1];
        // This is float division, so a last threshold of 0 yields Infinity or NaN rather than an
        // exception.
        pixelsPerValue = getDistance() / (float) maxLevel;//每个值占多长


        for (int i = 0; i < segmentWidths.length; i++) {
            segmentWidths[i] = levels[i + 1] - levels[i];
        }

        invalidate();
    }

    public final void drawScale(Canvas canvas) {
        //居中
        float start_line = (scaleWidth - mSegmentWidth * 6) / (float) 2;//第一条线开始画的那个点 从这开始画
        //1、清除背景
        barPaint.setColor(Color.TRANSPARENT);
        canvas.drawColor(Color.TRANSPARENT);

        //色条的高
        int t10dp = (int) AqiFormatter.dpToPx(10);
        // The bar is strokeWidth (5dp) tall and ends 10dp above the view's bottom.
        float barTop = height - strokeWidth - t10dp;
        float barBottom = height - t10dp;
        //颜色条
        barPaint.setColor(getResources().getColor(R.color.color_air_1));
        // The first piece runs start_line past its boundary. The second piece, drawn afterwards
        // from start_line + segment, covers the rounded right end, so only the rounded left end
        // shows.
        float left = mSegmentWidth + start_line * 2;
        RectF barRectF = new RectF(start_line, barTop, left, barBottom);
        canvas.drawRoundRect(barRectF, 15, 15, barPaint);

        barPaint.setColor(getResources().getColor(R.color.color_air_2));

        barRectF = new RectF(left - start_line, barTop, start_line + mSegmentWidth * 2, barBottom);
        canvas.drawRoundRect(barRectF, 0, 0, barPaint);

        barPaint.setColor(getResources().getColor(R.color.color_air_3));
        barRectF = new RectF(start_line + mSegmentWidth * 2, barTop, start_line + mSegmentWidth * 3, barBottom);
        canvas.drawRoundRect(barRectF, 0, 0, barPaint);

        barPaint.setColor(getResources().getColor(R.color.color_air_4));
        barRectF = new RectF(start_line + mSegmentWidth * 3, barTop, start_line + mSegmentWidth * 4, barBottom);
        canvas.drawRoundRect(barRectF, 0, 0, barPaint);

        // The sixth colour piece starts start_line / 2 before its boundary and is drawn before the
        // fifth, which covers the overlap, so only its rounded right end shows.
        barPaint.setColor(getResources().getColor(R.color.color_air_6));
        barRectF = new RectF(mSegmentWidth * 5 + start_line / 2, barTop, start_line + mSegmentWidth * 6, barBottom);
        canvas.drawRoundRect(barRectF, 15, 15, barPaint);


        barPaint.setColor(getResources().getColor(R.color.color_air_5));
        barRectF = new RectF(start_line + mSegmentWidth * 4, barTop, start_line + mSegmentWidth * 5, barBottom);
        canvas.drawRoundRect(barRectF, 0, 0, barPaint);

        float labelY = labelBaseline + AqiFormatter.dpToPx(6);//标签基准点

        labelPaint.setColor(Color.BLACK);
        //画标签 0 2 4 ...
        for (int i = 0; i < labels.length; i++) {
            // Label i is centred on boundary i, so seven labels mark the ends of the six segments.
            float v = start_line + mSegmentWidth * i;
            canvas.drawText(labels[i], v, labelY, labelPaint);
        }
        //画气泡
        float circleLeft = start_line - (float) bubbleBitmap.getWidth() / 2;
        // Three placements: a level of 0 goes at the start, a level below the last threshold is
        // interpolated, and anything else is pinned to the end.
        if (level == 0) {


            // createIconBitmap gets level * offset truncated to int; in this branch that value is
            // always "0".
            bubbleBitmap = AqiHelper.createIconBitmap(getContext().getResources(), String.valueOf((int) (level * offset)), valueMode);//获取气泡Bitmap,并且写上当前的aqi值
            // The marker's bottom sits 5dp above labelBaseline; the interpolated branch uses 4dp.
            float top = labelBaseline - bubbleBitmap.getHeight() - AqiFormatter.dpToPx(5);//气泡top
            canvas.drawBitmap(bubbleBitmap, circleLeft, top, bubblePaint);
        } else if (level < levels[levels.length - 1]) {

            int lessValue = 0;
            float add = 0;
            // The loop picks the first threshold i with level <= levels[i] and interpolates from
            // boundary i-1. Example: levels {0,50,100,...}, level 75, segment 108 gives i=2 and
            // add=(25/50)*108=54, so the marker sits 162px right of circleLeft.
            for (int i = 0; i < labels.length; i++) {
                if (level <= levels[i]) {
                    lessValue = i-1;
                    bubbleBitmap = AqiHelper.createIconBitmap(getContext().getResources(), String.valueOf((int) (level * offset)), valueMode);
                    float top = labelBaseline - bubbleBitmap.getHeight() - AqiFormatter.dpToPx(4);
                    circleLeft = start_line - (float) bubbleBitmap.getWidth() / 2;
                    float left2 = circleLeft + (lessValue) * mSegmentWidth;
                    // Equal neighbouring thresholds would make the span zero, so add is set to 0
                    // instead of dividing.
                    if ((levels[i]-levels[lessValue]*1.0f) == 0)
                        add = 0;
                    else
                        add = (float) (level - levels[lessValue])*1.0f/(levels[i] - levels[lessValue]*1.0f) *  mSegmentWidth;
                    Log.d("lessValue", "drawLine: "+i+"_________"+add+"______________"+mSegmentWidth);


                    float left1 = left2 + add;
                    // Clamps the marker to the last boundary.
                    if (left1 > circleLeft + mSegmentWidth * 6) {
                        left1 = circleLeft + mSegmentWidth * 6;
                    }
                    left2 = left1;
                    // The whole x, start_line included, is multiplied by offset; with offset 1 the
                    // marker sits at the interpolated spot.
                    canvas.drawBitmap(bubbleBitmap, left2 * offset, top, bubblePaint);

                    // Stopping at the first match draws only one marker.
                    break;
                }
            }
        } else {
            // At or above the last threshold, the marker is centred over the last boundary.
            circleLeft += (mSegmentWidth  * 6);
            bubbleBitmap = AqiHelper.createIconBitmap(getContext().getResources(), String.valueOf((int) (level * offset)), valueMode);
            float top = labelBaseline - bubbleBitmap.getHeight() - AqiFormatter.dpToPx(5);
            canvas.drawBitmap(bubbleBitmap, circleLeft * offset, top, bubblePaint);
        }

        clearAnimation();
    }

    /**
     * Total scale length in pixels, the denominator of pixelsPerValue.
     */
    public float getDistance() {
        return mSegmentWidth * 6;
    }

    //每个值所占的宽度 * 当前值 得出所画点的位移宽度距离
    public float getMaxUnitWidth() {
        // Unlike drawScale's per-segment interpolation, this maps the level linearly over the
        // whole scale, so unequal spans give different positions.
        return pixelsPerValue * level;
    }

    public float getUnitWidth() {
        return pixelsPerValue;
    }


    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawScale(canvas);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The parent's constraints are overridden by the fixed scaleWidth and height.
        setMeasuredDimension(scaleWidth, height);
    }

    public void setBubbleColor(int pos) {
        // SRC_IN keeps the marker's alpha shape and replaces its colours with the chosen air
        // colour.
        bubblePaint.setColorFilter(new PorterDuffColorFilter(getResources().getColor(bubbleColors[pos]), PorterDuff.Mode.SRC_IN));
    }

    public void setOffset(float offset) {
        this.offset = offset;
        invalidate();
    }

    public void setScaleWidth(int scaleWidth) {
        this.scaleWidth = scaleWidth;
        // It reserves 30dp instead of init's 100dp. Nothing is invalidated here, and
        // pixelsPerValue keeps the value from the last setLevels call.
        mSegmentWidth = (scaleWidth - mSideMargin * 2 - AqiFormatter.dpToPx(30)) / 6;//每一格的宽度
    }
}
