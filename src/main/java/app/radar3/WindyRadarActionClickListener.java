/*
 * Switches the Windy radar view to fullscreen by calling enterFullscreen on tap, ignoring taps for
 * which ClickGuard.isFastClick() returns true.
 */
package app.radar3;

import android.view.View;

import app.util.ClickGuard;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._WindyRadarMapWebView;

public final class WindyRadarActionClickListener implements View.OnClickListener {
    public final _WindyRadarMapWebView view;

    public WindyRadarActionClickListener(_WindyRadarMapWebView mapView) {
        this.view = mapView;
    }

    @Override
    public final void onClick(View view2) {
        if (!ClickGuard.isFastClick()) {
            this.view.enterFullscreen();
        }
    }
}
