/*
 * Handles the radar map page's navigation: logs page starts and finishes, resets the failure,
 * debug URL and thumbnail views when a load begins, and on a main-frame error retries with a
 * fallback wind map URL built from the location query before showing the failure state. It also
 * blocks some link types and sends in-site links without a location parameter back to the map for
 * the current location.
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

import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._MsnRadarMapWebView;

import logging.DebugLog;

import java.util.Objects;

public final class RadarWebViewClient extends WebViewClient {
    public final _MsnRadarMapWebView webView;

    public RadarWebViewClient(_MsnRadarMapWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        DebugLog.log("onPageFinished: ", url, "_MsnRadarMapWebView");
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        DebugLog.log("onPageStarted: ", url, "_MsnRadarMapWebView");
        // A new load clears any failure view left by an earlier error; the debug label keeps the
        // URL while hidden so DebugUrlClickListener can still open it.
        webView.binding.baseRadarMapTvFailed.setVisibility(View.GONE);
        webView.binding.baseRadarMapTvDebugUrl.setVisibility(View.GONE);
        webView.binding.baseRadarMapTvDebugUrl.setText(url);
        webView.binding.baseRadarMapIvThumb.setVisibility(View.GONE);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        String originUrl = webView.getCurrentUrl();
        // With no current URL there is nothing to compare the failure against, so the error is
        // ignored.
        if (TextUtils.isEmpty(originUrl)) {
            return;
        }
        Log.d("_MsnRadarMapWebView", "onReceivedError: request.getUrl()=" + request.getUrl());
        Log.d("_MsnRadarMapWebView", "onReceivedError: getCurrentUrl()=" + originUrl);
        // Only main-frame failures count; broken subresources such as images do not change the
        // view.
        if (request.isForMainFrame()) {
            // If the failed page was not already the fallback, the fallback is loaded; if the
            // fallback itself failed, the failure text and thumbnail are shown, so retrying stops
            // after one fallback.
            if (!Objects.equals(originUrl, "https://www.msn.com/en-us/weather/maps/wind/in-undefined?loc=" + webView.locationQuery)) {
                webView.loadUrl("https://www.msn.com/en-us/weather/maps/wind/in-undefined?loc=" + webView.locationQuery);
                Log.d("_MsnRadarMapWebView", "onReceivedError: load default url.");
            } else {
                webView.binding.baseRadarMapTvFailed.setVisibility(View.VISIBLE);
                webView.binding.baseRadarMapIvThumb.setVisibility(View.VISIBLE);
                Log.d("_MsnRadarMapWebView", "onReceivedError: show failed.");
            }
        }

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        DebugLog.log("_MsnRadarMapWebView.shouldOverrideUrlLoading: ", url, "_MsnRadarMapWebView");
        if (url == null) {
            return super.shouldOverrideUrlLoading(view, url);
        }
        // Returning true cancels navigation for these links and leaves the map page in place.
        if (url.contains("leafletjs.com") || url.contains("data-providers") || url.contains("/weather/forecast/")) {
            // no redirection links.
            return true;
        }
        // Links on the two map domains that lack a loc= parameter are replaced by the fallback map
        // for the current location query in that domain's locale; anything else loads normally.
        if (!url.contains("loc=")) {
            if (url.contains("msn.cn")) {
                webView.loadUrl("https://www.msn.cn/zh-cn/weather/maps/wind/in-undefined?loc=" + webView.locationQuery);
                return true;
            }
            if (url.contains("msn.com")) {
                webView.loadUrl("https://www.msn.com/en-us/weather/maps/wind/in-undefined?loc=" + webView.locationQuery);
                return true;
            }
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
