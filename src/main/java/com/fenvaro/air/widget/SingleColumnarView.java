package com.fenvaro.air.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.color.MaterialColors;

import app.util3.AqiHelper;
import app.widget.ColumnarUpdateListener;

/**
 * One column of the AQI trend: a bar of percent of its height, in the level colour of value for
 * the pollutant type, with the value above it. Its animator grows the bar in when started.
 */
public class SingleColumnarView extends View {
    public static final int DEFAULT_MODE = 0;
    public int type;
    public int value;
    public float percent;
    /** How far the grow-in has come, from 0 to 1. */
    public float sch = 1f;
    public final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    public final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SingleColumnarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(MaterialColors.getColor(this, android.R.attr.textColorPrimary));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(AqiHelper.dp(9));
        animator.setDuration(500L);
        animator.addUpdateListener(new ColumnarUpdateListener(this));
    }

    public void setSch(float sch) {
        this.sch = sch;
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float text = textPaint.getTextSize() + 2;
        float barHeight = (getHeight() - text) * Math.max(0f, Math.min(percent, 1f)) * sch;
        barPaint.setColor(getResources().getColor(AqiHelper.getLevelColorRes(value, type)));
        canvas.drawRect(0, getHeight() - barHeight, getWidth(), getHeight(), barPaint);
        canvas.drawText(String.valueOf(value), getWidth() / 2f, getHeight() - barHeight - 2, textPaint);
    }
}
