/*
 * Forwards a click to the map web view's performAction unless ClickGuard flags it as a fast repeat
 * click.
 */
package app.radar3;

import android.view.View;

import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._MsnRadarMapWebView;

import app.util.ClickGuard;

public final class MapActionClickListener implements View.OnClickListener {
    public final _MsnRadarMapWebView webView;

    public MapActionClickListener(_MsnRadarMapWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onClick(View v) {
        // Checked first so a burst of taps triggers the action only once.
        if (ClickGuard.isFastClick()) {
            return;
        }
        webView.performAction();
    }
}
