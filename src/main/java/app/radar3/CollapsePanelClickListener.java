/*
 * Closes the map's settings panel on tap: when ClickGuard.isFastClick() lets the tap through and
 * settingsVisible is true, the flag is cleared and updateButtonVisibility refreshes the controls.
 * ExpandPanelClickListener is the mirror image and sets the flag.
 */
package app.radar3;

import android.view.View;

import app.util.ClickGuard;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._GoWeatherMapView;

public final class CollapsePanelClickListener implements View.OnClickListener {
    public final _GoWeatherMapView view;

    public CollapsePanelClickListener(_GoWeatherMapView mapView) {
        this.view = mapView;
    }

    @Override
    public final void onClick(View view2) {
        if (!ClickGuard.isFastClick()) {
            _GoWeatherMapView mapView = this.view;
            // Only a change of settingsVisible calls updateButtonVisibility, so tapping an already
            // closed panel does nothing.
            if (mapView.settingsVisible) {
                mapView.settingsVisible = false;
                mapView.updateButtonVisibility();
            }
        }
    }
}
