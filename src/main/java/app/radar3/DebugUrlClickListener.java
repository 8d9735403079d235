/*
 * Opens the URL shown in the map's debug label in an external viewer when clicked, ignoring clicks
 * that ClickGuard reports as too fast.
 */
package app.radar3;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._MsnRadarMapWebView;

import app.util.ClickGuard;

public final class DebugUrlClickListener implements View.OnClickListener {
    public final _MsnRadarMapWebView webView;

    public DebugUrlClickListener(_MsnRadarMapWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onClick(View v) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        // The label's text is set by RadarWebViewClient to each page's start URL, so this opens
        // whatever page last began loading.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(webView.binding.baseRadarMapTvDebugUrl.getText().toString()));
        webView.getContext().startActivity(intent);
    }
}
