/*
 * Calls loadMap on tap, the same call WindyRadarLongClickListener makes on a long press, but skips
 * taps for which ClickGuard.isFastClick() returns true.
 */
package app.radar3;

import android.view.View;

import app.util.ClickGuard;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._GoWeatherMapView;

public final class WindyRadarResetClickListener implements View.OnClickListener {
    public final _GoWeatherMapView view;

    public WindyRadarResetClickListener(_GoWeatherMapView mapView) {
        this.view = mapView;
    }

    @Override
    public final void onClick(View view2) {
        if (!ClickGuard.isFastClick()) {
            this.view.loadMap();
        }
    }
}
