/*
 * Calls reload on the radar view, the same call RadarWebViewClient makes for URLs lacking loc=,
 * unless ClickGuard.isFastClick returns true.
 */
package app.radar2;

import android.view.View;

import app.util.ClickGuard;

import fenvaro.lib.weather.ui_helper.scene_helper.radar._RadarWebView;

public final class RadarRetryClickListener implements View.OnClickListener {
    public final _RadarWebView radarView;

    public RadarRetryClickListener(_RadarWebView _radarwebview) {
        this.radarView = _radarwebview;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        this.radarView.reload();
    }
}
