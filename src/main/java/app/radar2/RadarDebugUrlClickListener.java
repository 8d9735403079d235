/*
 * Hands the text of the debug URL label to whatever activity handles ACTION_VIEW, unless
 * ClickGuard.isFastClick returns true.
 */
package app.radar2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.util.ClickGuard;

import fenvaro.lib.weather.ui_helper.scene_helper.radar._RadarWebView;

public final class RadarDebugUrlClickListener implements View.OnClickListener {
    public final _RadarWebView radarView;

    public RadarDebugUrlClickListener(_RadarWebView _radarwebview) {
        this.radarView = _radarwebview;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        // The label is read at click time; RadarWebViewClient.onPageStarted writes each starting
        // page's URL into it.
        this.radarView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.radarView.binding.baseRadarMapTvDebugUrl.getText().toString())));
    }
}
