/*
 * Draws one column of a two-curve temperature chart: each curve arrives as a shared Path, which is
 * shifted so this column's slice lands inside the view, and then gets a dot at the column centre
 * and a temperature label. Callers set state through setPoints, setItemData and setPosition. They
 * then call setLinePath, which requests layout and a redraw. onDraw draws nothing until both paths
 * and both point lists are set, and mTextUpList must be non-null by then. setAnimatedValue reveals
 * the curves from the reading-direction start by clipping.
 */
package com.fenvaro.weather.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import com.fenvaro.weather.R;
import com.fenvaro.weather.utils.DisplayUtil;
import com.fenvaro.weather.utils.SettingConfigure;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HourlyBezierView extends View {
    public int minViewHeight;

    public int lineInterval;

    /**
     * Both colour fields hold colour resource IDs, not ARGB values; they are resolved through
     * getResources().getColor every time a curve or dot is drawn.
     */
    public int lineColor1 = R.color.max_bezier_chart_line;
    public int lineColor2 = R.color.min_bezier_chart_line;
    public float textSize;
    public int textColor;
    public List<PointF> mPoints1 = new ArrayList<>();
    public List<PointF> mPoints2 = new ArrayList<>();
    public float pointRadius;
    public List<Boolean> mTextUpList;
    public int viewHeight;
    /**
     * Reveal fraction: 0 skips drawing entirely, 1 draws everything, and values between clip the
     * drawing to that share of the width.
     */
    public float animSch = 1.0f;
    /**
     * Taken from the default locale at construction, not from the view's resolved layout
     * direction; it flips both the path shift and the reveal clip.
     */
    public boolean isRtl;
    public Paint linePaint;
    public Paint textPaint;
    public Paint circlePaint;
    public Path linePath1;
    public Path linePath2;
    //position表示从第几个点开始画
    public int position1;
    /**
     * Index for the second curve, used like position1; each curve is drawn only while its index is
     * below mTextUpList.size(), and the same index picks the dot from that curve's point list.
     */
    public int position2;
    /**
     * Raw values shown by the labels; getTemperature truncates them, and onDraw compares their
     * integer parts.
     */
    public double bezierValue1;
    public double bezierValue2;

    public HourlyBezierView(Context context) {
        this(context, null);
    }

    public HourlyBezierView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HourlyBezierView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
        // Attributes are read by index: 0 background colour, 1 column width, 2 minimum height, 3
        // text size, with fallbacks of 60dp, 150dp and 11sp.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BezierWeatherView);
        int backgroundColor = ta.getColor(0, Color.TRANSPARENT);
        this.minViewHeight = (int) ta.getDimension(2, dp2pxF(context,150));
        this.lineInterval = (int) ta.getDimension(1, dp2pxF(context,60));
        this.textSize = ta.getDimension(3, sp2pxF(context, 11));
        ta.recycle();
        setBackgroundColor(backgroundColor);
        initSize(context);
        initPaint(context);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public static int dp2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    public static float dp2pxF(Context context, float dpValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    public static int sp2px(Context context, float spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, context.getResources().getDisplayMetrics());
    }

    public static float sp2pxF(Context context, float spValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, context.getResources().getDisplayMetrics());

    }

    /**
     * Only a null check: the list's contents are never read, and a non-null list just triggers
     * notifyDataSetChanged.
     */
    public void setData(List<BezierData> data) {
        if (data == null) {
            return;
        }
        notifyDataSetChanged();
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
        setMeasuredDimension(this.lineInterval, viewHeight + DisplayUtil.dp2px(10));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initSize(getContext());
    }

    /**
     * Returns the configured minimum, not the measured viewHeight.
     */
    public int getViewHeight() {
        return minViewHeight;
    }

    private void initSize(Context context) {
        pointRadius = dp2pxF(context, 3);
    }

    private void initPaint(Context context) {
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(dp2px(context, 2f));

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextAlign(Paint.Align.CENTER);

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStrokeWidth(dp2pxF(context, 3.5f));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animSch == 0) {
            return;
        }
        if (linePath1 == null || linePath2 == null || mPoints1 == null || mPoints1.isEmpty() || mPoints2 == null || mPoints2.isEmpty()) {
            return;
        }

        // The first label follows its mTextUpList flag directly, while the second curve passes the
        // inverted flag, so the two labels of a column sit on opposite sides of their points.
        if (position1 < mTextUpList.size()) {
            drawBezierLines(canvas, lineColor1, position1, linePath1);
            drawPointText(canvas, false, mPoints1, position1, lineColor1, mTextUpList.get(position1), bezierValue1);
        }

        if (position2 < mTextUpList.size()) {
            drawBezierLines(canvas, lineColor2, position2, linePath2);
            // When both values truncate to the same integer (21.3 and 21.9 both give 21), the
            // second dot keeps its lineColor2 ring but is filled with lineColor1.
            boolean isColor1 = ((int) bezierValue1 == (int) bezierValue2);
            drawPointText(canvas, isColor1, mPoints2, position2, lineColor2, !mTextUpList.get(position2), bezierValue2);
        }

    }

    /**
     * Calls canvas.save() without restoring; the matching restore is at the end of drawPointText,
     * so each call must be followed by drawPointText, and the reveal clip also limits that dot and
     * label.
     */
    private void drawBezierLines(Canvas canvas, int color, int currentPosition, Path path) {
        canvas.save();
        Log.d("drawBezierLines: ", Integer.toHexString(color) + "_______________0x7f060087");
        linePaint.setColor(getResources().getColor(color));
        linePaint.setStrokeWidth(dp2pxF(getContext(), 2f));
        linePaint.setStyle(Paint.Style.STROKE);

        // Works on a copy so the shift does not move the Path object held in linePath1 or
        // linePath2.
        Path linePath = new Path(path);
        // Shifts by one view width per position: at width 150px and position 3 the path moves
        // 450px left, or right in RTL.
        if (!isRtl) {
            linePath.offset(0 - getWidth() * currentPosition, 0);
        } else {
            linePath.offset(getWidth() * currentPosition, 0);
        }

        // Clips to animSch of the width: with width 150px and animSch 0.4 the curve shows from 0
        // to 60px, or from 90 to 150px in RTL; the clip height stops at viewHeight.
        if (animSch < 1) {
            if (!isRtl) {
                canvas.clipRect(0, 0, animSch * getWidth(), viewHeight);
            } else {
                canvas.clipRect(getWidth() - animSch * getWidth(), 0, getWidth(), viewHeight);
            }
        }
        canvas.drawPath(linePath, linePaint);
    }

    /**
     * The dot sits at the horizontal centre at the y of point i; the FILL_AND_STROKE pass with the
     * 3.5dp stroke draws a ring wider than pointRadius, then the FILL pass repaints the inner
     * disc, in lineColor1 when isAlignTop is true.
     */
    private void drawPointText(Canvas canvas, boolean isAlignTop, List<PointF> mPoints, int i, int circleColor, boolean isTextUp, double bezierValue) {
        float x = getWidth() / 2.0f;
        float y = mPoints.get(i).y;
        circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        circlePaint.setColor(getResources().getColor(circleColor));
        canvas.drawCircle(x, y, pointRadius, circlePaint);

        if (isAlignTop) {
            circlePaint.setStyle(Paint.Style.FILL);
            circlePaint.setColor(getResources().getColor(lineColor1));
            canvas.drawCircle(x, y, pointRadius, circlePaint);
        } else {
            circlePaint.setStyle(Paint.Style.FILL);
            circlePaint.setColor(getResources().getColor(circleColor));
            canvas.drawCircle(x, y, pointRadius, circlePaint);
        }

        textPaint.setTextSize(textSize);
        float textX = getWidth() / 2.0f;
        // The label centre is placed 15dp above or below the point depending on isTextUp.
        float textY = isTextUp ? mPoints.get(i).y - dp2pxF(getContext(), 15) : mPoints.get(i).y + dp2pxF(getContext(), 15);
        String text = getTemperature(bezierValue);
        Log.d("drawBezierLines: ", text + "---------------");

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        textPaint.setColor(Color.WHITE);
        textPaint.setAlpha(200);
        // Subtracting half of ascent plus descent makes textY the glyphs' vertical centre: with
        // ascent -30 and descent 8 the baseline lands 11px below textY.
        canvas.drawText(text, textX, textY - (fontMetrics.ascent + fontMetrics.descent) / 2, textPaint);
        // Restores the save made in drawBezierLines, ending the reveal clip before the next curve
        // is drawn.
        canvas.restore();
    }

    /**
     * onDraw treats 0 as hidden and values below 1 as partial; this only invalidates and does not
     * request layout.
     */
    public void setAnimatedValue(float animValue) {
        this.animSch = animValue;
        invalidate();
    }

    /**
     * The lists are kept by reference and nothing is redrawn here; the next setLinePath or
     * setAnimatedValue shows them.
     */
    public void setPoints(List<Boolean> textUpList, List<PointF> points1, List<PointF> points2) {
        this.mTextUpList = textUpList;
        this.mPoints1 = points1;
        this.mPoints2 = points2;
    }

    public void setItemData(double bezierValue1, double bezierValue2) {
        this.bezierValue1 = bezierValue1;
        this.bezierValue2 = bezierValue2;
    }

    public void setTextPaint(int color) {
        textPaint.setColor(color);
    }

    /**
     * Besides setAnimatedValue, this is the setter that triggers a redraw, so calling it last
     * makes points, values and positions appear together.
     */
    public void setLinePath(Path linePath1, Path linePath2) {
        this.linePath1 = linePath1;
        this.linePath2 = linePath2;
        notifyDataSetChanged();
    }

    public void setPosition(int position1, int position2) {
        this.position1 = position1;
        this.position2 = position2;
    }

    /**
     * Unit 0 from SettingConfigure shows the value truncated as it is; any other unit converts
     * through temperatureC2F, e.g. 21.7 gives "21°" or 1.8×21.7+32 = 71.06 → "71°".
     */
    public String getTemperature(double value) {
        int temperature;
        if (SettingConfigure.getTemperatureUnit() == 0) {
            temperature = (int) value;
        } else {
            temperature = temperatureC2F(value);
        }
        return String.format(Locale.getDefault(), "%d°", temperature);
    }

    /**
     * The cast truncates toward zero: -20.5 gives 1.8×-20.5+32 = -4.9 → -4.
     */
    public int temperatureC2F(double temperatue) {
        return (int) (1.8 * temperatue + 32);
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
