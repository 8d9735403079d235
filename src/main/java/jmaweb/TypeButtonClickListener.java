/*
 * Click listener for the type button. It hides the button row of the _JmaMapWebView binding and
 * shows the type panel in its place.
 */
package jmaweb;

import android.view.View;

import app.util.ClickGuard;

import fenvaro.lib.weather.ui_helper.scene_helper.jma._JmaMapWebView;

/**
 * Opens the panel of map types in place of the buttons.
 */
public final class TypeButtonClickListener implements View.OnClickListener {
    public final _JmaMapWebView webView;

    public TypeButtonClickListener(_JmaMapWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onClick(View v) {
        // Fast taps, as ClickGuard reports them, return before the views change.
        if (ClickGuard.isFastClick()) {
            return;
        }
        // The button row is hidden while the panel shows; CloseSettingsClickListener and
        // TypeItemClickListener switch them back.
        webView.binding.baseJmaWebDivBtn.setVisibility(View.GONE);
        webView.binding.baseJmaWebDivSettings.setVisibility(View.VISIBLE);
    }
}
