/*
 * Calls the page's zoom_out function in the map's WebView on tap, skipping taps for which
 * ClickGuard.isFastClick() returns true; unlike MarkerAutoSearchClickListener, webView is not
 * checked for null.
 */
package app.radar3;

import android.view.View;

import app.util.ClickGuard;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._GoWeatherMapView;

public final class ZoomOutClickListener implements View.OnClickListener {
    public final _GoWeatherMapView view;

    public ZoomOutClickListener(_GoWeatherMapView mapView) {
        this.view = mapView;
    }

    @Override
    public final void onClick(View view2) {
        if (!ClickGuard.isFastClick()) {
            this.view.webView.loadUrl("javascript:zoom_out()");
        }
    }
}
