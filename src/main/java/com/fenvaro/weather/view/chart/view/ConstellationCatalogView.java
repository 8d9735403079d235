/*
 * Draws two labels at the top edge of a narrow view and uses the same measuring rules as
 * CatalogView. Both strings are final fields set to the empty string in the constructor. onDraw
 * paints the second string first, and only when it differs from the first, then paints the first
 * over it, with both at the horizontal centre on baseline 0. textColor is copied into the paint on
 * every draw.
 */
package com.fenvaro.weather.view.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import chart.ChartUtils;

public class ConstellationCatalogView extends View {
    public final String firstText;
    public final String secondText;
    public int textColor;
    public final Paint textPaint;

    public ConstellationCatalogView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        this.secondText = "";
        this.firstText = "";
        this.textColor = -1;
        // No text alignment is set here, unlike in CatalogView, so with the paint's default left
        // alignment each label starts at the centre x instead of being centred on it.
        this.textPaint = new Paint();
        this.textPaint.setTextSize(ChartUtils.dp(10.0f));
        this.textPaint.setAntiAlias(true);
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.textPaint.setColor(this.textColor);
        // The equals check keeps an identical second label from being drawn twice in the same
        // spot; with both strings empty, only the first-text call runs.
        if (this.secondText != null && !this.secondText.equals(this.firstText)) {
            canvas.drawText(this.secondText + " ", getWidth() / 2.0f, 0.0f, this.textPaint);
        }
        if (this.firstText != null) {
            canvas.drawText(this.firstText + " ", getWidth() / 2.0f, 0.0f, this.textPaint);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int minWidth = (int) Math.max(ChartUtils.dp(20), getSuggestedMinimumWidth());
        // At 3x density the minimums are 60 by 600 px, unless the suggested minimums are larger.
        int minHeight = (int) Math.max(ChartUtils.dp(200), getSuggestedMinimumHeight());
        // The sizing
        // rules match CatalogView: an AT_MOST side uses its minimum, and mixes not listed keep the
        // super.onMeasure size.
        if (widthMode == MeasureSpec.AT_MOST) {
            Log.e("test", "w's AT_MOST");
        } else if (widthMode == MeasureSpec.UNSPECIFIED) {
            Log.e("test", "w's UNSPECIFIED");
        } else if (widthMode == MeasureSpec.EXACTLY) {
            Log.e("test", "w's EXACTLY");
        }
        if (heightMode == MeasureSpec.AT_MOST) {
            Log.e("test", "h's AT_MOST");
        } else if (heightMode == MeasureSpec.UNSPECIFIED) {
            Log.e("test", "h's UNSPECIFIED");
        } else if (heightMode == MeasureSpec.EXACTLY) {
            Log.e("test", "h's EXACTLY");
        }
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(minWidth, minHeight);
        } else if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            setMeasuredDimension(widthSize, heightSize);
        } else if (widthMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(minWidth, heightSize);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            // For width EXACTLY 300 and height AT_MOST at 3x density, the view measures 300 by
            // 600.
            setMeasuredDimension(widthSize, minHeight);
        }
    }

    public void setTextColor(int color) {
        this.textColor = color;
        // onDraw reads textColor again on each draw, so the field is the value that takes effect.
        this.textPaint.setColor(color);
    }
}
