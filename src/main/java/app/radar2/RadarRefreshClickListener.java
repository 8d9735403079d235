/*
 * Calls _RadarWebView.refresh when clicked, unless ClickGuard.isFastClick returns true, in which
 * case the click is dropped.
 */
package app.radar2;

import android.view.View;

import app.util.ClickGuard;

import fenvaro.lib.weather.ui_helper.scene_helper.radar._RadarWebView;

public final class RadarRefreshClickListener implements View.OnClickListener {
    public final _RadarWebView radarView;

    public RadarRefreshClickListener(_RadarWebView _radarwebview) {
        this.radarView = _radarwebview;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        this.radarView.refresh();
    }
}
