/*
 * Click listener that calls reload on any BaseWebLayout, not only the JMA map view, unless
 * ClickGuard reports a fast click.
 */
package jmaweb;

import android.view.View;

import app.util.ClickGuard;

import webwidget.BaseWebLayout;

/**
 * Reloads the page of a JMA web layout.
 */
public final class RefreshClickListener implements View.OnClickListener {
    public final BaseWebLayout webView;

    public RefreshClickListener(BaseWebLayout webView) {
        this.webView = webView;
    }

    @Override
    public void onClick(View v) {
        // Only a tap that ClickGuard does not report as fast reaches reload, so a quick double tap
        // starts one reload.
        if (!ClickGuard.isFastClick()) {
            webView.reload();
        }
    }
}
