package com.fenvaro.weather.view.widget.empty_city;

/**
 * What the hot-city list hands a tapped city to: the tips view whose location request the tap
 * starts.
 */
public final class CityClickListener {
    public final EmptyCityTipsView tipsView;

    public CityClickListener(EmptyCityTipsView tipsView) {
        this.tipsView = tipsView;
    }
}
