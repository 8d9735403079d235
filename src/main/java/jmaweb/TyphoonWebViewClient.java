/*
 * WebViewClient for the _JpTyphoonWebView. It hides the refresh button of its binding and shows
 * the loading view when a page starts, and reverses this when the page finishes. Each step logs
 * the URL with the tag "_JpTyphoonWebView".
 */
package jmaweb;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import logging.DebugLog;

import fenvaro.lib.weather.ui_helper.scene_helper.typhoon._JpTyphoonWebView;

/**
 * Shows the loading spinner in place of the refresh button while the JMA typhoon page loads.
 */
public final class TyphoonWebViewClient extends WebViewClient {
    public final _JpTyphoonWebView webView;

    public TyphoonWebViewClient(_JpTyphoonWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The base WebViewClient runs first, then the binding is updated.
        super.onPageStarted(view, url, favicon);
        DebugLog.log("onPageStarted: ", url, "_JpTyphoonWebView");
        // Refresh stays hidden for the whole load, so it cannot be pressed again until
        // onPageFinished.
        webView.binding.baseJmaWebBtnRefresh.setVisibility(View.GONE);
        webView.binding.baseJmaWebBtnLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        DebugLog.log("onPageFinished: ", url, "_JpTyphoonWebView");
        // Sets both views outright, so repeated start and finish callbacks end in the state of the
        // last one.
        webView.binding.baseJmaWebBtnRefresh.setVisibility(View.VISIBLE);
        webView.binding.baseJmaWebBtnLoading.setVisibility(View.GONE);
    }
}
