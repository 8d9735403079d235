/*
 * Calls the page's showMarkerAutoSearch function in the map's WebView with the view's latitude,
 * longitude and mapUrl on tap. Nothing happens when webView is null, mapUrl is null or empty, or
 * ClickGuard.isFastClick() returns true.
 */
package app.radar3;

import android.text.TextUtils;
import android.view.View;

import app.util.ClickGuard;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._GoWeatherMapView;

public final class MarkerAutoSearchClickListener implements View.OnClickListener {
    public final _GoWeatherMapView view;

    public MarkerAutoSearchClickListener(_GoWeatherMapView mapView) {
        this.view = mapView;
    }

    @Override
    public final void onClick(View view2) {
        if (!ClickGuard.isFastClick()) {
            _GoWeatherMapView mapView = this.view;
            if (mapView.webView != null && !TextUtils.isEmpty(mapView.mapUrl)) {
                // Escape the value so it stays inside the JavaScript string literal
                String escaped = mapView.mapUrl.replace("\\", "\\\\").replace("'", "\\'");
                // Backslashes are doubled before quotes are escaped; the reverse order would
                // double the backslash added before each quote. Example: 35.6, 139.7 and a'b give
                // showMarkerAutoSearch(35.6,139.7,'a\'b').
                mapView.webView.loadUrl("javascript:showMarkerAutoSearch(" + mapView.latitude + "," + mapView.longitude + ",'" + escaped + "');");
            }
        }
    }
}
