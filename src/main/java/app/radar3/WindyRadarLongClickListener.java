/*
 * Reloads the map through loadMap on a long press and returns true to consume the event; unlike
 * the tap listeners, it has no ClickGuard check.
 */
package app.radar3;

import android.view.View;

import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._GoWeatherMapView;

public final class WindyRadarLongClickListener implements View.OnLongClickListener {
    public final _GoWeatherMapView view;

    public WindyRadarLongClickListener(_GoWeatherMapView mapView) {
        this.view = mapView;
    }

    @Override
    public final boolean onLongClick(View view2) {
        this.view.loadMap();
        return true;
    }
}
