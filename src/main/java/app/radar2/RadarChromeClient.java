/*
 * Drives the radar view's loading state from WebView progress reports. Below 100 it shows the
 * loading button, restarts the view's timeout runnable and hides refresh. At 100 it shows the
 * refresh button and cancels the timeout. Every report, complete or not, also asks the layer
 * controller to reapply its page tweaks.
 */
package app.radar2;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import fenvaro.lib.weather.ui_helper.scene_helper.radar._RadarWebView;

import logging.DebugLog;

public final class RadarChromeClient extends WebChromeClient {
    public final _RadarWebView radarView;

    public RadarChromeClient(_RadarWebView _radarwebview) {
        this.radarView = _radarwebview;
    }

    @Override // android.webkit.WebChromeClient
    public final void onProgressChanged(WebView webView, int i7) {
        super.onProgressChanged(webView, i7);
        DebugLog.log("onProgressChanged: newProgress=", i7, "_RadarWebView");
        _RadarWebView _radarwebview = this.radarView;
        if (i7 == 100) {
            _radarwebview.binding.baseJmaWebBtnRefresh.setVisibility(View.VISIBLE);
            _radarwebview.binding.baseJmaWebBtnLoading.setVisibility(View.GONE);
            _radarwebview.removeCallbacks(_radarwebview.timeoutRunnable);
        } else {
            // Restart the 10 s loading timeout
            _radarwebview.removeCallbacks(_radarwebview.timeoutRunnable);
            _radarwebview.postDelayed(_radarwebview.timeoutRunnable, 10000L);
            _radarwebview.binding.baseJmaWebBtnRefresh.setVisibility(View.GONE);
            _radarwebview.binding.baseJmaWebBtnLoading.setVisibility(View.VISIBLE);
        }
        _radarwebview.getClass();
        _radarwebview.layerController.applyPageTweaks();
        // Cancelling the progress runnable first keeps at most one pending; it is posted again 200
        // ms later only while progress is below 100, so reaching 100 stops it.
        _radarwebview.removeCallbacks(_radarwebview.progressRunnable);
        if (i7 != 100) {
            _radarwebview.postDelayed(_radarwebview.progressRunnable, 200L);
        }
    }
}
