/*
 * Mirrors page loads of the Windy radar WebView in its overlay views. onPageStarted hides the
 * failure text, debug label and thumbnail and stores the new URL in the label; onReceivedError
 * shows the failure text and thumbnail again, only for main-frame errors while a current URL
 * exists.
 */
package app.radar3;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import logging.DebugLog;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._WindyRadarMapWebView;

public final class WindyRadarWebViewClient extends WebViewClient {
    public final _WindyRadarMapWebView view;

    public WindyRadarWebViewClient(_WindyRadarMapWebView mapView) {
        this.view = mapView;
    }

    @Override
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
        int i = _WindyRadarMapWebView.NO_LAYER;
        DebugLog.log("onPageStarted: ", str, "_WindyRadarMapWebView");
        _WindyRadarMapWebView mapView = this.view;
        mapView.binding.baseRadarMapTvFailed.setVisibility(View.GONE);
        mapView.binding.baseRadarMapTvDebugUrl.setVisibility(View.GONE);
        // The label stays hidden, yet its text is the URL that DebugUrlOpenClickListener opens.
        mapView.binding.baseRadarMapTvDebugUrl.setText(str);
        mapView.binding.baseRadarMapIvThumb.setVisibility(View.GONE);
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        int i = _WindyRadarMapWebView.NO_LAYER;
        _WindyRadarMapWebView mapView = this.view;
        String currentUrl = mapView.getCurrentUrl();
        // Errors are ignored while getCurrentUrl is null or empty, so nothing is shown before the
        // view has a page URL.
        if (!TextUtils.isEmpty(currentUrl)) {
            Log.d("_WindyRadarMapWebView", "onReceivedError: request.getUrl()=" + webResourceRequest.getUrl());
            Log.d("_WindyRadarMapWebView", "onReceivedError: getCurrentUrl()=" + currentUrl);
            // Subresource errors such as a failed image are only logged; a main-frame failure
            // leaves the failure text and thumbnail visible until the next onPageStarted hides
            // them.
            if (webResourceRequest.isForMainFrame()) {
                mapView.binding.baseRadarMapTvFailed.setVisibility(View.VISIBLE);
                mapView.binding.baseRadarMapIvThumb.setVisibility(View.VISIBLE);
                Log.d("_WindyRadarMapWebView", "onReceivedError: " + "show failed.");
            }
        }
    }
}
