/*
 * Calls loadRadarUrl on the Windy radar view on tap, so the radar page is loaded again, skipping
 * taps for which ClickGuard.isFastClick() returns true.
 */
package app.radar3;

import android.view.View;

import app.util.ClickGuard;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._WindyRadarMapWebView;

public final class WindyRadarToggleClickListener implements View.OnClickListener {
    public final _WindyRadarMapWebView view;

    public WindyRadarToggleClickListener(_WindyRadarMapWebView mapView) {
        this.view = mapView;
    }

    @Override
    public final void onClick(View view2) {
        if (!ClickGuard.isFastClick()) {
            this.view.loadRadarUrl();
        }
    }
}
