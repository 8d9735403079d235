/*
 * Handles web view events for a report view: while a page loads, the loading button replaces the
 * refresh button, and the refresh button returns when it finishes. Link navigations are sent to
 * other apps through an ACTION_VIEW intent instead of loading inside the view.
 */
package app.jma.earthquake;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import logging.DebugLog;
import fenvaro.lib.weather.ui_helper.scene_helper.jma._JmaReportWebView;

public final class JmaWebViewClient extends WebViewClient {

    public final _JmaReportWebView webView;

    public JmaWebViewClient(_JmaReportWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        DebugLog.log("onPageStarted: ", url, "_JmaReportWebView");
        // onPageStarted and onPageFinished keep exactly one of the two buttons visible at a time.
        webView.binding.baseJmaWebBtnRefresh.setVisibility(View.GONE);
        webView.binding.baseJmaWebBtnLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        DebugLog.log("onPageFinished: ", url, "_JmaReportWebView");
        webView.binding.baseJmaWebBtnRefresh.setVisibility(View.VISIBLE);
        webView.binding.baseJmaWebBtnLoading.setVisibility(View.GONE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        DebugLog.log("_JmaReportWebView.shouldOverrideUrlLoading: ", url, "_JmaReportWebView");
        // Any non-null url returns true, so the view never loads it itself; when no app can open
        // it the failure is only logged and the link does nothing.
        if (url != null) {
            // Links leave the embedded page and open in an external app
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            try {
                webView.getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                DebugLog.log("No app handles: ", url, "_JmaReportWebView");
            }
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
