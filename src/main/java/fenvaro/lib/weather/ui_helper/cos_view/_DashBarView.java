/*
 * Draws one vertical bar with rounded ends, centred across the view, with a text label above its
 * top end. Sizes and paints are set up once in the constructor, the bar is recomputed from the
 * current size on every draw, and the setters redraw only when a value changes.
 */
package fenvaro.lib.weather.ui_helper.cos_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.Objects;

/**
 * 自定义柱状控件
 */
public class _DashBarView extends View {
    /**
     * The bar's stroke thickness is this share of the view width, so a 40px-wide view gets a 10px
     * bar.
     */
    public final float barWidthRatio = 1f / 4f;
    public final float centerRatio = 1f / 2f;
    public final float textSizeRatio = 1f;
    public final float heightRatio = 1f;
    public String text = "--";
    public final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int barColor = 0xff666666;
    public final int textColor = 0xffffffff;
    public final float textSize;
    public final float textPadding;

    public _DashBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        textPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize * textSizeRatio);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        barPaint.setColor(barColor);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float barWidth = getWidth() * barWidthRatio;
        float centerX = getWidth() * centerRatio;
        barPaint.setStrokeWidth(barWidth);
        float textHeight = textPaint.descent() - textPaint.ascent() + textPadding;
        float barMaxHeight = getHeight() - textHeight;
        float barHeight = barMaxHeight * heightRatio;
        // Round caps stick out half the stroke past each end, so both end points are pulled in by
        // barWidth/2; in a 40×100 view with a 20px label band, the line runs from y=95 to y=25 and
        // the caps fill exactly 20..100.
        float top = getHeight() - barWidth / 2;
        float bottom = (getHeight() - barHeight) + barWidth / 2;
        // When the view is too short for the bar, the end is clamped to the start and only a round
        // dot is drawn.
        bottom = bottom > top ? top : bottom;
        // 绘制条形图
        canvas.drawLine(centerX, top, centerX, bottom, barPaint);
        // 绘制文本
        float textYPos = bottom - textPadding - textPaint.descent();
        canvas.drawText(text, centerX, textYPos, textPaint);
    }

    public void setBarColor(int barColor) {
        if (barColor != this.barColor) {
            this.barColor = barColor;
            barPaint.setColor(barColor);
            invalidate();
        }
    }

    public void setText(String text) {
        if (!Objects.equals(this.text, text)) {
            this.text = text;
            invalidate();
        }
    }
}
