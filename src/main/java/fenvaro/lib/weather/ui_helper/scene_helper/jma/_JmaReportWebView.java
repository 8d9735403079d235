/*
 * Shows a report web page inside BaseWebLayout with a refresh button. showReport loads a given
 * URL, and adjustPageElements hides the page's header, footer and navigation parts.
 */
package fenvaro.lib.weather.ui_helper.scene_helper.jma;

import app.jma.earthquake.WebViewClickListener;
import app.jma.earthquake.JmaWebViewClient;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import fenvaro.lib.weather.ui_helper.databinding.BaseViewJmaReportWebWidgetsBinding;

import webwidget.BaseWebLayout;

public class _JmaReportWebView extends BaseWebLayout {
    public static final int defaultIndex = 0;
    public final BaseViewJmaReportWebWidgetsBinding binding;

    public _JmaReportWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        binding = BaseViewJmaReportWebWidgetsBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.baseJmaWebBtnRefresh.setOnClickListener(new WebViewClickListener(this));
    }

    /**
     * Nothing is cleared on detach, so the client set in onWebViewAttached stays on the WebView.
     */
    @Override
    public final void onWebViewDetached(BaseWebLayout.InnerWebView webView) {

    }

    @Override
    public final void onWebViewAttached(BaseWebLayout.InnerWebView webView) {
        // Each attached WebView gets this layout's client, plus pinch zoom with the built-in zoom
        // controls turned on.
        webView.setWebViewClient(new JmaWebViewClient(this));
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
    }

    @Override
    public final void onExitFullscreen() {

    }

    @Override
    public final void onEnterFullscreen() {

    }

    // Hides the page header, footer and navigation parts
    @Override
    public final void adjustPageElements() {
        hideElementById("header_area");
        hideElementsByClassName("breadcrumb2");
        hideElementsByClassName("plugin clr");
        hideElementsByClassName("totop");
        hideElementById("footer_area");
    }

    @Override
    public final boolean handleBackPress() {
        // This always returns false, so back presses are never consumed here and go to the caller.
        return false;
    }

    /**
     * Loads url as given, with no checks here.
     */
    public final void showReport(String url) {
        loadWebUrl(url);
    }
}
