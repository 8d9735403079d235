package com.fenvaro.weather.bean;

import android.graphics.Bitmap;

/**
 * What the older screens share through WeatherViewModel: the blurred page background, flagged when it
 * changed, or whether the navigation bar goes over a light background.
 */
public class WeatherBackground {

    public Bitmap bitmap;
    public boolean isChange;
    public boolean isLight;

    public WeatherBackground(Bitmap bitmap, boolean isChange) {
        this.bitmap = bitmap;
        this.isChange = isChange;
    }

    public WeatherBackground(boolean isLight) {
        this.isLight = isLight;
    }
}
