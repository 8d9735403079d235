/*
 * Recenters the radar map on the stored coordinates by running a page script, skipping rapid
 * repeat clicks and doing nothing when no location is set.
 */
package app.radar3;

import android.view.View;

import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._MsnRadarMapWebView;

import app.util.ClickGuard;

public final class LocateClickListener implements View.OnClickListener {
    public final _MsnRadarMapWebView webView;

    public LocateClickListener(_MsnRadarMapWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onClick(View v) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        // Only location is checked for null; latitude and longitude are joined as-is into the
        // script text, which flies the map there and then asks the page to refresh its current
        // time.
        if (webView.location != null) {
            webView.runScript("javascript:(function(){ this.map.weatherMap.flyToLocation([" + webView.latitude + "," + webView.longitude + "],false,true,null);this.map.weatherMap.props.handlers.retrieveCurTime();})();");
        }
    }
}
