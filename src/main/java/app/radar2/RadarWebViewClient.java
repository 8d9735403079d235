/*
 * Ties the radar web view's status views to page events. A page start resets the failure label and
 * thumbnail and records the URL in the debug label. A main-frame error shows them again, but only
 * once the view reports a current URL. shouldOverrideUrlLoading decides per URL whether the radar
 * consumes the navigation or lets WebView load it.
 */
package app.radar2;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvaro.weather.base.ApplicationWeatherBase;

import fenvaro.lib.weather.ui_helper.scene_helper.radar._RadarWebView;

import logging.DebugLog;

import app.util.ClickGuard;

public final class RadarWebViewClient extends WebViewClient {
    public final _RadarWebView radarView;

    public RadarWebViewClient(_RadarWebView _radarwebview) {
        this.radarView = _radarwebview;
    }

    @Override // android.webkit.WebViewClient
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
        DebugLog.log("onPageStarted: ", str, "_RadarWebView");
        _RadarWebView _radarwebview = this.radarView;
        // Each page start clears the failure state. The debug label is hidden but
        // still receives the URL for the debug click.
        _radarwebview.binding.baseRadarMapTvFailed.setVisibility(View.GONE);
        View debugUrlView = _radarwebview.binding.baseRadarMapTvDebugUrl;
        ApplicationWeatherBase applicationWeatherBase = ClickGuard.application;
        debugUrlView.setVisibility(View.GONE);
        _radarwebview.binding.baseRadarMapTvDebugUrl.setText(str);
        // The thumbnail is hidden along with the failure label because onReceivedError shows the
        // two as a pair.
        _radarwebview.binding.baseRadarMapIvThumb.setVisibility(View.GONE);
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        // While getCurrentUrl is null or empty, errors are dropped without logging or showing
        // anything.
        String currentUrl = this.radarView.getCurrentUrl();
        if (TextUtils.isEmpty(currentUrl)) {
            return;
        }
        Log.d("_RadarWebView", "onReceivedError: request.getUrl()=" + webResourceRequest.getUrl());
        Log.d("_RadarWebView", "onReceivedError: getCurrentUrl()=" + currentUrl);
        // Only a main-frame failure reaches the user; a failed sub-resource such as an image or
        // script is only logged.
        if (webResourceRequest.isForMainFrame()) {
            this.radarView.binding.baseRadarMapTvFailed.setVisibility(View.VISIBLE);
            this.radarView.binding.baseRadarMapIvThumb.setVisibility(View.VISIBLE);
            ApplicationWeatherBase applicationWeatherBase = ClickGuard.application;
            Log.d("_RadarWebView", "onReceivedError: show failed.");
        }
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        RadarLayerController radarLayerController = this.radarView.layerController;
        radarLayerController.getClass();
        // A null URL skips both checks. For example, a URL ending in /about reloads the radar,
        // while one carrying ?loc=1,2 falls through to default loading.
        if (str != null) {
            // Block navigation to provider and attribution pages
            if (str.contains("leafletjs.com") || str.contains("data-providers") || str.contains("/weather/forecast/")) {
                return true;
            }
            // Any other page without a location parameter reloads the radar
            if (!str.contains("loc=")) {
                // The URL itself is never loaded: the controller is flagged loaded, its data,
                // which must be a _RadarWebView, is reloaded, and returning true tells WebView the
                // navigation is handled.
                radarLayerController.loaded = true;
                ((_RadarWebView) radarLayerController.data).reload();
                return true;
            }
        }
        // The default returns false, so WebView loads URLs containing loc= itself.
        return super.shouldOverrideUrlLoading(webView, str);
    }
}
