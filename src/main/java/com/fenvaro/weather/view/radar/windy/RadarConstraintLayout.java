package com.fenvaro.weather.view.radar.windy;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/** The root of the windy radar layout, which the radar providers load their map into. */
public class RadarConstraintLayout extends ConstraintLayout {
    public RadarConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
