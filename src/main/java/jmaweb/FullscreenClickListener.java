/*
 * Click listener that forwards a tap to enterFullscreen on the held _JmaMapWebView, unless
 * ClickGuard reports a fast click.
 */
package jmaweb;

import android.view.View;

import app.util.ClickGuard;

import fenvaro.lib.weather.ui_helper.scene_helper.jma._JmaMapWebView;

/**
 * Shows the JMA map over the whole screen.
 */
public final class FullscreenClickListener implements View.OnClickListener {
    public final _JmaMapWebView webView;

    public FullscreenClickListener(_JmaMapWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onClick(View v) {
        // A tap that ClickGuard reports as fast is dropped, so a double tap calls enterFullscreen
        // only once.
        if (ClickGuard.isFastClick()) {
            return;
        }
        webView.enterFullscreen();
    }
}
