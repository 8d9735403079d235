/*
 * Handles a tap on the pressure control by passing the map view and the "pressure-layout" key to
 * _GoWeatherMapView.selectLayer, unless ClickGuard.isFastClick() returns true for that tap.
 */
package app.radar3;

import android.view.View;

import app.util.ClickGuard;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._GoWeatherMapView;

public final class PressureLayerClickListener implements View.OnClickListener {
    public final _GoWeatherMapView view;

    public PressureLayerClickListener(_GoWeatherMapView mapView) {
        this.view = mapView;
    }

    @Override
    public final void onClick(View view2) {
        if (!ClickGuard.isFastClick()) {
            _GoWeatherMapView.selectLayer(this.view, "pressure-layout");
        }
    }
}
