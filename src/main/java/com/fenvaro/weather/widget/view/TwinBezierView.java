/*
 * Draws one column of a two-line temperature chart. Each instance is lineInterval wide and shows
 * its slice of two shared Bezier paths, plus a dot and a temperature label on each line at the
 * column's center. The caller supplies the paths, the point lists, a column index per line and the
 * two values. Only setLinePath triggers a relayout and redraw; the other setters just store values
 * for the next draw. setAnimatedValue reveals the column step by step by clipping its width.
 */
package com.fenvaro.weather.widget.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import com.fenvaro.weather.R;
import com.fenvaro.weather.utils.SettingConfigure;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TwinBezierView extends View {

    public boolean isLight = true;
    public float animSch = 1.0F;
    /**
     * Read once from the default locale when the view is built, not from the view's own layout
     * direction.
     */
    public boolean isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 1;
    public Paint linePaint;
    public Paint textPaint;
    public Paint circlePaint;
    public Path linePath1;
    public Path linePath2;
    public float pointRadius;
    public int viewHeight;
    public int minViewHeight;
    public float textSize;
    public int lineInterval;
    /**
     * Both line colors are color resource IDs, resolved through getResources().getColor when
     * drawing.
     */
    public int lineColor1 = R.color.max_bezier_chart_line;
    public int lineColor2 = R.color.min_bezier_chart_line;
    public int position1;
    public int position2;
    public double bezierValue1;
    public double bezierValue2;
    public boolean isTextUp;
    public List<PointF> mPoints1 = new ArrayList<>();
    public List<PointF> mPoints2 = new ArrayList<>();

    public TwinBezierView(Context context) {
        this(context, (AttributeSet)null);
    }

    public TwinBezierView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinBezierView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Styleable entries are read by index: 0 background color, 1 column width (60dp default),
        // 2 minimum height (150dp default), 3 label size (11sp default).
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BezierWeatherView);
        int bgColor = array.getColor(0, 0);
        this.minViewHeight = (int)array.getDimension(2, dp2pxF(context, 150.0F));
        this.lineInterval = (int)array.getDimension(1, dp2pxF(context, 60.0F));
        this.textSize = array.getDimension(3, sp2pxF(context, 11.0F));
        array.recycle();
        this.setBackgroundColor(bgColor);
        this.initSize(context);
        this.initPaint(context);
        // This view renders into an offscreen bitmap.
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, (Paint)null);
    }

    private void initSize(Context context) {
        this.pointRadius = dp2pxF(context, 3.0F);
    }

    public void setItemData(double bezierValue1, double bezierValue2) {
        this.bezierValue1 = bezierValue1;
        this.bezierValue2 = bezierValue2;
    }

    public void setTextPaint(int color) {
        textPaint.setColor(color);
    }

    public void setLinePath(Path linePath1, Path linePath2) {
        this.linePath1 = linePath1;
        this.linePath2 = linePath2;
        this.notifyDataSetChanged();
    }

    public void setPoints(boolean isTextUp, List<PointF> mPoints1, List<PointF> mPoints2) {
        this.isTextUp = isTextUp;
        this.mPoints1 = mPoints1;
        this.mPoints2 = mPoints2;
    }

    public void setPosition(int position1, int position2) {
        this.position1 = position1;
        this.position2 = position2;
    }

    private void initPaint(Context context) {
        this.linePaint = new android.graphics.Paint(Paint.ANTI_ALIAS_FLAG);
        this.linePaint.setStrokeWidth((float)dp2px(context, 2.0F));
        this.textPaint = new android.graphics.Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint.setTextSize(this.textSize);
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.circlePaint = new android.graphics.Paint(Paint.ANTI_ALIAS_FLAG);
        this.circlePaint.setStrokeWidth(dp2pxF(context, 3.0F));
    }

    public void setLight(boolean isLight) {
        this.isLight = isLight;
    }

    public int getViewHeight() {
        return this.minViewHeight;
    }

    public void setData(List<TwinBezierView.BezierData> datas) {
        if (datas != null) {
            this.notifyDataSetChanged();
        }
    }

    public void notifyDataSetChanged() {
        this.requestLayout();
        this.invalidate();
        Log.d("bezierCurveView", "notifyDataSetChanged: " + this.toString());
    }

    /**
     * The cast truncates toward zero, e.g. 21.5 gives 70.7 and returns 70, and -0.5 gives 31.1 and
     * returns 31.
     */
    public int temperatureC2F(double c) {
        double temperatureF = c * 1.8 + 32.0;
        return (int)temperatureF;
    }

    /**
     * Unit 0 shows the value as given, truncated. Any other unit reads the input as Celsius and
     * shows Fahrenheit.
     */
    public String getTemperature(double temperature) {
        if (SettingConfigure.getTemperatureUnit() == 0) {
            return String.format("%d°", (int)temperature);
        } else {
            int temp = this.temperatureC2F(temperature);
            return String.format("%d°", temp);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // An animation fraction of 0 draws nothing.
        if (animSch == 0.0F) {
            return;
        }
        // Drawing waits until both paths are set and both point lists are non-empty.
        if (linePath1 != null && linePath2 != null && mPoints1 != null && !mPoints1.isEmpty() && mPoints2 != null && !mPoints2.isEmpty()) {
            // Order matters here. drawBezierLines saves the canvas and sets the reveal clip, and
            // the drawPointText call after it restores the canvas. So each dot and label is
            // clipped along with its line, and every save has one restore.
            drawBezierLines(canvas, lineColor1, position1,linePath1);
            drawPointText(canvas, mPoints1, position1, lineColor1, isTextUp, bezierValue1);
            drawBezierLines(canvas, lineColor2, position2,linePath2);
            // The second label goes on the side opposite the first.
            drawPointText(canvas, mPoints2, position2, lineColor2, !isTextUp, bezierValue2);
        }

    }

    // Restores the canvas state saved in drawBezierLines.
    private void drawPointText(Canvas canvas, List<PointF> points, int position, int colorId, boolean isTextUp, double data) {
        // The dot sits at the column's horizontal center and at the y of this column's point, so
        // position must be a valid index into points.
        float x = (float)this.getWidth() / 2.0F;
        float y = points.get(position).y;
        // Both passes use the same color. The FILL_AND_STROKE pass, with its 3dp stroke, reaches
        // about 1.5dp past pointRadius, and the FILL pass then covers the inner disc.
        this.circlePaint.setStyle(android.graphics.Paint.Style.FILL_AND_STROKE);
        this.circlePaint.setColor(this.getResources().getColor(colorId));
        canvas.drawCircle(x, y, this.pointRadius, this.circlePaint);
        this.circlePaint.setStyle(android.graphics.Paint.Style.FILL);
        this.circlePaint.setColor(this.getResources().getColor(colorId));
        canvas.drawCircle(x, y, this.pointRadius, this.circlePaint);
        float _x = (float)this.getWidth() / 2.0F;
        // The label's center sits 15dp above the point when isTextUp is set, else 15dp below it.
        float _y = isTextUp?points.get(position).y-this.dp2pxF(this.getContext(), 15.0F) : points.get(position).y + this.dp2pxF(this.getContext(), 15.0F);
        String text = this.getTemperature(data);
        Log.d("drawBezierLines: ", text + "---------------");
        Paint.FontMetrics fontMetrics = this.textPaint.getFontMetrics();
        // Shifting by half of ascent plus descent puts the text's vertical middle on _y instead of
        // its baseline.
        float baseY = _y - (fontMetrics.ascent + fontMetrics.descent) / 2.0F;
        canvas.drawText(text, _x, baseY, textPaint);
        canvas.restore();
    }


    private void drawBezierLines(Canvas canvas, int linecolor, int position, Path linePath) {

        canvas.save();
        Log.d("drawBezierLines: ",Integer.toHexString(linecolor)+"_______________0x7f060087");
        this.linePaint.setColor(getResources().getColor(linecolor));
        this.linePaint.setStrokeWidth(this.dp2pxF(this.getContext(), 2.0F));
        this.linePaint.setStyle(Paint.Style.STROKE);
        // Works on a copy, so the shared path passed to setLinePath is never moved.
        Path path = new Path(linePath);
        if (!isRtl) {
            // Each column is one view width wide, so shifting by width times position brings that
            // column's stretch of the path into view. For example, width 60 and position 3 move x
            // 180–240 to 0–60. In right-to-left mode the shift goes the other way.
            path.offset((float)(0-(this.getWidth() * position)), 0.0F);
        } else {
            path.offset((float) (this.getWidth() * position), 0.0F);
        }
            // While the reveal runs, only the first animSch of the width is drawn, from the left,
            // or from the right in RTL. For example, width 60 and animSch 0.5 keep x 0–30. The
            // clip height is the viewHeight set in onMeasure.
            if (animSch < 1.0F) {
                if (!isRtl) {
                    canvas.clipRect(0.0F, 0.0F, (float) this.getWidth() * this.animSch, (float) this.viewHeight);
                } else {
                    canvas.clipRect((float) this.getWidth() - (float) this.getWidth() * this.animSch, 0.0F, (float) this.getWidth(), (float) this.viewHeight);
                }
            }

            canvas.drawPath(path, linePaint);

    }

    public void setAnimatedValue(float fractionValue) {
        this.animSch = fractionValue;
        this.invalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width is always lineInterval. Height is the spec size but at least minViewHeight when
        // the mode is EXACTLY, and minViewHeight in any other mode.
        int viewHeight = android.view.View.MeasureSpec.getSize(heightMeasureSpec);
        int mode = android.view.View.MeasureSpec.getMode(heightMeasureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            this.viewHeight = Math.max(viewHeight, this.minViewHeight);
        } else {
            this.viewHeight = this.minViewHeight;
        }

        this.setMeasuredDimension(this.lineInterval, this.viewHeight);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Recomputes the dot radius from the current display metrics.
        this.initSize(this.getContext());
    }

    public static int sp2px(Context context, float spValue) {
        // The int variants truncate the
        // result.
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, context.getResources().getDisplayMetrics());
    }

    public static float sp2pxF(Context context, float spValue) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, metrics);
    }

    public static int dp2px(Context context, float dpValue) {
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    public static float dp2pxF(Context context, float dpValue) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, metrics);
    }

    /**
     * setData only checks its list for null before refreshing; it reads neither value nor text.
     */
    public static class BezierData {
        public int value;
        public String text;

        public BezierData(int value, String text) {
            this.value = value;
            this.text = text;
        }
    }
}
