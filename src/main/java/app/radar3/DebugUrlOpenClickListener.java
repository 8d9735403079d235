/*
 * Opens the URL held in the debug text view with an ACTION_VIEW intent on tap, skipping taps for
 * which ClickGuard.isFastClick() returns true.
 */
package app.radar3;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.util.ClickGuard;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._WindyRadarMapWebView;

public final class DebugUrlOpenClickListener implements View.OnClickListener {
    public final _WindyRadarMapWebView view;

    public DebugUrlOpenClickListener(_WindyRadarMapWebView mapView) {
        this.view = mapView;
    }

    @Override
    public final void onClick(View view2) {
        if (!ClickGuard.isFastClick()) {
            _WindyRadarMapWebView mapView = this.view;
            // WindyRadarWebViewClient.onPageStarted writes each starting page's URL into this
            // label, so the latest started page is opened; startActivity throws
            // ActivityNotFoundException if no app handles it.
            Uri parse = Uri.parse(mapView.binding.baseRadarMapTvDebugUrl.getText().toString());
            Intent intent = new Intent(Intent.ACTION_VIEW, parse);
            mapView.getContext().startActivity(intent);
        }
    }
}
