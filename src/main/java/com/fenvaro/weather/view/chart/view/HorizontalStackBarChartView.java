package com.fenvaro.weather.view.chart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The stacked bar chart of the precipitation card. */
public class HorizontalStackBarChartView extends View {
    public HorizontalStackBarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
