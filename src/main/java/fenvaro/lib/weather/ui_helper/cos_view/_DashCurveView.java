/*
 * Draws a point as a small ring with a text label above it, and two straight lines running from
 * the ring out past the view's side edges. The ring's height comes from a progress value, where 0
 * is the bottom and 1 the top of the space below the label, and each line's far end uses its own
 * progress the same way. Sizes are converted from dp once, and every position is worked out again
 * on each draw.
 */
package fenvaro.lib.weather.ui_helper.cos_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.Objects;

/**
 * 自定义曲线控件
 */
public class _DashCurveView extends View {
    public final float textSizeRatio = 1f;
    public String text = "--";
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final int lineColor = 0xffffffff;
    public final int textColor = 0xffffffff;
    public final float textSize;
    public final float textPadding;
    public final float lineWidth, pointSize;

    public _DashCurveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        textPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        lineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        pointSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize * textSizeRatio);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float textHeight = textPaint.descent() - textPaint.ascent() + textPadding;
        // Travel left for the ring's centre; with height 100, pointSize 8 and a 20px label band it
        // is 72, so progress 1 puts the centre at y=24 and the ring's top at y=20, right under the
        // label.
        float viewHeight = (getHeight() - pointSize / 2) - (pointSize / 2 + textHeight);
        float progressStartY = getHeight() - pointSize / 2;
        // 左右两侧及中心点的进度
        float leftProgress = 0f;
        float rightProgress = 0f;
        float centerProgress = 0f;

        float centerX = getWidth() / 2f;
        float centerY = progressStartY - centerProgress * viewHeight;
        boolean isRTL = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;

        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(lineColor);
        // 绘制左侧线段
        if (!Float.isNaN(leftProgress)) {
            if (isRTL) {
                // Each line ends half a view width outside an edge, e.g. x=-30 or x=90 in a 60px
                // view; right-to-left layout swaps which edge each progress goes to.
                canvas.drawLine(centerX, centerY, getWidth() + getWidth() / 2f, progressStartY - leftProgress * viewHeight, linePaint);
            } else {
                canvas.drawLine(centerX, centerY, -getWidth() / 2f, progressStartY - leftProgress * viewHeight, linePaint);
            }
        }
        // 绘制右侧线段
        if (!Float.isNaN(rightProgress)) {
            if (isRTL) {
                canvas.drawLine(centerX, centerY, -getWidth() / 2f, progressStartY - viewHeight * rightProgress, linePaint);
            } else {
                canvas.drawLine(centerX, centerY, getWidth() / 2f + getWidth(), progressStartY - viewHeight * rightProgress, linePaint);
            }
        }

        // With the stroke style set in the constructor, this draws a ring whose outer diameter is
        // pointSize and whose hollow centre is 0.7 of that.
        linePaint.setStrokeWidth(pointSize * 0.15f);
        linePaint.setColor(lineColor);
        canvas.drawCircle(centerX, centerY, pointSize * 0.425f, linePaint);

        // The label's lowest pixel sits textPadding above the ring's top edge.
        float textYPos = (centerY - pointSize / 2 - textPadding) - textPaint.descent();
        canvas.drawText(text, centerX, textYPos, textPaint);
    }

    public void setText(String text) {
        if (!Objects.equals(this.text, text)) {
            this.text = text;
            invalidate();
        }
    }
}
