/*
 * Click listener for the panel's close control. It switches the _JmaMapWebView binding from the
 * type panel back to the button row.
 */
package jmaweb;

import android.view.View;

import app.util.ClickGuard;

import fenvaro.lib.weather.ui_helper.scene_helper.jma._JmaMapWebView;

/**
 * Closes the panel of map types and shows the buttons again.
 */
public final class CloseSettingsClickListener implements View.OnClickListener {
    public final _JmaMapWebView webView;

    public CloseSettingsClickListener(_JmaMapWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickGuard.isFastClick reports as too fast return before any view changes.
        if (ClickGuard.isFastClick()) {
            return;
        }
        // Sets both visibilities, so the button row and the panel never show together.
        webView.binding.baseJmaWebDivBtn.setVisibility(View.VISIBLE);
        webView.binding.baseJmaWebDivSettings.setVisibility(View.GONE);
    }
}
