/*
 * Draws two short labels centred across a narrow view at heights set through setTexts, and keeps
 * the labels apart. setTexts stores both strings with their offsets plus 4 dp and then
 * invalidates. onDraw uses a two-position layout that nudges a label when the positions are close,
 * or a single-line layout when both positions truncate to the same pixel. The text colour is taken
 * from textColor on every draw, and onMeasure falls back to a 20 by 200 dp minimum under AT_MOST.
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

public class CatalogView extends View {
    public float firstY;
    public String firstText;
    public float secondY;
    public String secondText;
    public int textColor;
    public final Paint textPaint;

    public CatalogView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        this.firstText = "";
        this.secondText = "";
        // -1 is opaque white as an ARGB int, and onDraw copies this field into the paint.
        this.textColor = -1;
        this.textPaint = new Paint();
        this.textPaint.setTextSize(ChartUtils.dp(10.0f));
        this.textPaint.setAntiAlias(true);
        setBackgroundColor(Color.TRANSPARENT);
    }

    public final void setTexts(String first, String second, float firstOffset, float secondOffset) {
        setBackgroundColor(Color.TRANSPARENT);
        // Offsets 100 and 60 at 3x density, where 4 dp is 12 px, give firstY 112 and secondY 72.
        this.firstY = ChartUtils.dp(4.0f) + firstOffset;
        this.secondY = ChartUtils.dp(4.0f) + secondOffset;
        this.firstText = first;
        this.secondText = second;
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.textPaint.setColor(this.textColor);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        boolean hasDrawn = false;
        // Because both values are truncated to int, 72.3 and 72.9 count as the same row and take
        // the single-line branch below.
        if (((int) this.firstY) != ((int) this.secondY)) {
            float first = this.firstY;
            float second = this.secondY;
            // Move the labels apart when they would overlap
            if (first - second < 4.0f) {
                // A gap under 4, or first above second, moves the first position to 14dp above the bottom
                // edge.
                first = getHeight() - ChartUtils.dp(14.0f);
            } else if (first - second < 20.0f) {
                // For firstY 80 and secondY 70 the gap of 10 moves the second position up to 55. A
                // gap of 40, as in 112 and 72, leaves both positions unchanged.
                second = second - 15.0f;
            }
            if (this.firstText != null && !this.firstText.equals(this.secondText)) {
                // The first text is drawn at the second position and the second text at the first.
                canvas.drawText(this.firstText + " ", getWidth() / 2.0f, second, this.textPaint);
                hasDrawn = true;
            }
            if (this.secondText != null && !this.secondText.equals(this.firstText)) {
                canvas.drawText(this.secondText + " ", getWidth() / 2.0f, first, this.textPaint);
                hasDrawn = true;
            }
            // Reached when both strings are equal and non-null, so the shared text is drawn once,
            // at the second position.
            if (!hasDrawn && this.firstText != null) {
                canvas.drawText(this.firstText + " ", getWidth() / 2.0f, second, this.textPaint);
                return;
            }
            return;
        }
        // In the single-line branch a null firstText draws nothing even when secondText is set,
        // and a differing secondText goes 14 dp above the bottom edge.
        if (this.firstText != null) {
            canvas.drawText(this.firstText + " ", getWidth() / 2.0f, this.firstY, this.textPaint);
            if (this.secondText != null && !this.firstText.equals(this.secondText)) {
                canvas.drawText(this.secondText + " ", getWidth() / 2.0f, getHeight() - ChartUtils.dp(14.0f), this.textPaint);
            }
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
        int minHeight = (int) Math.max(ChartUtils.dp(200), getSuggestedMinimumHeight());
        // An AT_MOST
        // side falls back to at least 20dp wide or 200dp high. Other mixes, such as UNSPECIFIED,
        // keep the size set by super.onMeasure.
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
        // For width AT_MOST and height EXACTLY 600 at 3x density, the view measures 60 by 600.
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(minWidth, minHeight);
        } else if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            setMeasuredDimension(widthSize, heightSize);
        } else if (widthMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(minWidth, heightSize);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthSize, minHeight);
        }
    }

    public void setTextColor(int color) {
        this.textColor = color;
        // onDraw resets the paint colour from textColor, so the field is the value that takes
        // effect.
        this.textPaint.setColor(color);
    }
}
