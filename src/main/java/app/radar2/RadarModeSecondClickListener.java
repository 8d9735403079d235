/*
 * Calls the layer controller's selectLayer with 2 when the button is clicked.
 */
package app.radar2;

import android.view.View;

import app.util.ClickGuard;

import fenvaro.lib.weather.ui_helper.scene_helper.radar._RadarWebView;

public final class RadarModeSecondClickListener implements View.OnClickListener {
    public final _RadarWebView radarView;

    public RadarModeSecondClickListener(_RadarWebView _radarwebview) {
        this.radarView = _radarwebview;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // A click for which ClickGuard.isFastClick returns true is dropped before any layer
        // change.
        if (ClickGuard.isFastClick()) {
            return;
        }
        this.radarView.layerController.selectLayer(2);
    }
}
