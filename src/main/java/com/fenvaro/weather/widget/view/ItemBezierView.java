/*
 * Draws one column of a single-curve chart: a faint horizontal base line, this column's slice of a
 * shared Path shifted by position, a dot at the column centre, the integer value above or below
 * it, and, for position 0 only, a faint copy of the curve rotated 180° about the first point.
 * Callers set points, value, text side, colour, type and position, then call setLinePath, which
 * requests layout and a redraw. Nothing is drawn before a path is set or while animSch is 0. The
 * public Scroller moves the content through computeScroll.
 */
package com.fenvaro.weather.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Scroller;

import com.fenvaro.weather.R;
import com.fenvaro.weather.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ItemBezierView extends View {
    public int minViewHeight;
    public int lineInterval;
    /**
     * Holds a colour resource ID resolved at draw time; it colours the curve and later dots, while
     * the base line, the label and the first column's dot use c_90_white.
     */
    public int lineColor = R.color.c_90_white;
    public int backgroundColor;
    public boolean isTextUp = true;
    public float textSize;

    //text
    public int mValue;
    /**
     * Drawing reads the entry at position for the dot and label, and the entry at index 0 as the
     * pivot of the mirrored curve.
     */
    public List<PointF> mPoints = new ArrayList<>();
    public List<PointF> mMinPoints = new ArrayList<>();
    public float pointRadius;

    public int viewHeight;

    public boolean isRtl;
    public Paint linePaint;
    public Paint bezierPaint;
    public Paint textPaint;
    public Paint circlePaint;
    public Path mPath;
    public Path mBezierPath;
    public Path mPathTmp;
    public Matrix rotateMatrix = new Matrix();
    public int position;
    /**
     * 0 skips drawing, 1 draws in full, and values between clip to that share of the width.
     */
    public float animSch = 1.0f;

    public int type;

    public Scroller scroller;

    public final Path pathClip = new Path();
    public boolean isDrawLineFill = false;

    public ItemBezierView(Context context) {
        this(context, null);
    }

    public ItemBezierView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemBezierView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BezierWeatherView);
        // Same attribute indices as HourlyBezierView, with fallbacks of 100dp height, 60dp width
        // and 12sp text.
        this.minViewHeight = (int) ta.getDimension(2, DisplayUtil.dp2px(100));
        this.lineInterval = (int) ta.getDimension(1, DisplayUtil.dp2px(60));
        this.backgroundColor = ta.getColor(0, Color.TRANSPARENT);
        this.textSize = ta.getDimension(3, DisplayUtil.sp2px(context, 12));
        ta.recycle();
        setBackgroundColor(backgroundColor);
        initPaint();
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Only a null check: the contents are never read, and a non-null list just triggers
     * notifyDataSetChanged.
     */
    public void setData(List<BezierData> data) {
        if (data == null) {
            return;
        }
        notifyDataSetChanged();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }

    public void notifyDataSetChanged() {
        this.requestLayout();
        this.invalidate();
        Log.d("bezierCurveView", "notifyDataSetChanged: " + this.toString());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            this.viewHeight = Math.max(heightSpecSize, this.minViewHeight);
        } else {
            this.viewHeight = minViewHeight;
        }
        setMeasuredDimension(this.lineInterval, viewHeight);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        pointRadius = DisplayUtil.dp2px(3);
    }

    private void initPaint() {
        pointRadius = DisplayUtil.dp2px(3);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(getResources().getColor(lineColor));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(DisplayUtil.dp2px(3));

        bezierPaint = new Paint();
        bezierPaint.setAntiAlias(true);
        bezierPaint.setColor(getResources().getColor(lineColor));
        bezierPaint.setStrokeWidth(5);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextAlign(Paint.Align.CENTER);

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStrokeWidth(DisplayUtil.dp2px(3));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBezierLinesAndPoints(canvas);
    }

    /**
     * Requires mPoints to hold an entry at position. Drawing order is base line, curve, dot,
     * label, then the mirrored curve, so later items paint over earlier ones.
     */
    private void drawBezierLinesAndPoints(Canvas canvas) {
        if (animSch == 0) return;
        if (mBezierPath == null) return;
        int currentPosition = position;
        int circleColor = lineColor;

        linePaint.setColor(getResources().getColor(R.color.c_90_white));
        linePaint.setStrokeWidth(DisplayUtil.dp2px(3));
        linePaint.setAlpha(100);
        int offsetY = 5;
        if (type == 0) {
            canvas.drawLine(0, viewHeight - offsetY, getWidth(), viewHeight - offsetY, linePaint);
        } else {
            float offsetY2 = viewHeight - DisplayUtil.dp2px(30) / 3f;
            linePaint.setStrokeWidth(DisplayUtil.dp2px(3));
            canvas.drawLine(0, offsetY2, getWidth(), offsetY2, linePaint);
        }

        linePaint.setStrokeWidth(DisplayUtil.dp2px(2));
        linePaint.setColor(getResources().getColor(circleColor));
        Path linePath = new Path(mPath);
        linePaint.setStyle(Paint.Style.STROKE);
        // The path always shifts left by width×position, even in RTL; only the reveal clip below
        // changes side.
        linePath.offset(0 - getWidth() * currentPosition, 0);

        // The clip is neither saved nor restored, so it also limits the dot, label and mirrored
        // curve drawn later in this method.
        if (animSch < 1) {
            if (!isRtl) {
                canvas.clipRect(0, 0, animSch * getWidth(), viewHeight);
            } else {
                canvas.clipRect(getWidth() - animSch * getWidth(), 0, getWidth(), viewHeight);
            }
        }
        // setColor above brought in the resource's own alpha; forcing 255 draws the curve opaque.
        linePaint.setAlpha(255);
        canvas.drawPath(linePath, linePaint);
        linePath.close();
        // The first column's dot is 1.3 times pointRadius and always c_90_white; other columns use
        // pointRadius and lineColor.
        if (currentPosition == 0) {
            float x = getWidth() / 2f;
            float y = mPoints.get(currentPosition).y;
            circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            circlePaint.setColor(getResources().getColor(R.color.c_90_white));
            canvas.drawCircle(x, y, pointRadius * 1.3f, circlePaint);
            circlePaint.setStyle(Paint.Style.FILL);
            circlePaint.setColor(getResources().getColor(R.color.c_90_white));
            canvas.drawCircle(x, y, pointRadius * 1.3f, circlePaint);
        } else {
            float x = getWidth() / 2f;
            float y = mPoints.get(currentPosition).y;
            circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            circlePaint.setColor(getResources().getColor(circleColor));
            canvas.drawCircle(x, y, pointRadius, circlePaint);
            circlePaint.setStyle(Paint.Style.FILL);
            circlePaint.setColor(getResources().getColor(circleColor));
            canvas.drawCircle(x, y, pointRadius, circlePaint);
        }
        textPaint.setTextSize(textSize);
        textPaint.setColor(getContext().getResources().getColor(R.color.c_90_white));
        float textX = getWidth() / 2f;

        // The label is centred 20dp above or below the point and shows mValue as a plain integer
        // with no unit conversion; shifting the baseline by half of ascent plus descent centres
        // the glyphs on textY.
        float textY = isTextUp ? mPoints.get(currentPosition).y - DisplayUtil.dp2px(20) : mPoints.get(currentPosition).y + DisplayUtil.dp2px(20);
        String text = String.valueOf(mValue);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        canvas.drawText(text, textX, textY - (fontMetrics.ascent + fontMetrics.descent) / 2, textPaint);

        if (currentPosition == 0) {
            linePaint.setStyle(Paint.Style.STROKE);
            Path linePath1 = new Path(mBezierPath);
            // Rotating 180° about (width/2, y0) maps (x, y) to (width − x, 2·y0 − y): with width
            // 120 and y0 50, (80, 30) lands at (40, 70). mBezierPath is unshifted, which matches
            // this column because position 0 means no shift.
            rotateMatrix.setRotate(180, getWidth() / 2, mPoints.get(0).y);
            linePath1.transform(rotateMatrix);
            linePaint.setAlpha(100);
            canvas.drawPath(linePath1, linePaint);
        }
    }

    /**
     * Only invalidates, with no relayout.
     */
    public void setAnimatedValue(float animValue) {
        this.animSch = animValue;
        invalidate();
    }

    /**
     * Both lists are kept by reference, and nothing is redrawn here.
     */
    public void setPoints(List<PointF> points, List<PointF> mMinPoints) {
        this.mPoints = points;
        this.mMinPoints = mMinPoints;
    }

    public void setValue(int value) {
        this.mValue = value;
    }

    public void setTextUp(boolean textUp) {
        this.isTextUp = textUp;
    }

    /**
     * mBezierPath ends as an unshifted copy of path because the last assignment replaces the
     * shifted copy; its non-null value is what lets drawing start.
     */
    public void setLinePath(Path path) {
        this.mPath = path;
        this.mBezierPath = new Path(this.mPath);
        this.mBezierPath.setFillType(Path.FillType.WINDING);
        this.mBezierPath.offset(0 - getWidth() * position, 0);
        this.mPathTmp = new Path(path);
        this.mBezierPath = new Path(path);

        notifyDataSetChanged();
    }

    /**
     * Expects a colour resource ID, not an ARGB value; nothing is redrawn until the next
     * invalidate.
     */
    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setType(int type) {
        this.type = type;
    }


    public static class BezierData {
        public BezierData(int value, String text) {
            this.value = value;
            this.text = text;
        }

        public int value;
        public String text;
    }

}
