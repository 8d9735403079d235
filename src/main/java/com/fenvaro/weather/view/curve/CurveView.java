package com.fenvaro.weather.view.curve;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * One row's slice of the hourly temperature curve. The adapter gives every row the same bounds
 * and paddings, so that the slices join on one scale, and the row's position in the list.
 */
public class CurveView extends View {
    public int position;
    public float maxValue;
    public float minValue;
    public float topPadding;
    public float bottomPadding;
    public int curveSteps;

    public CurveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurveSteps(int steps) {
        curveSteps = steps;
        invalidate();
    }
}
