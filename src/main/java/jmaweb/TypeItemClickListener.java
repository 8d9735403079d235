/*
 * Click listener shared by the type items. It finds the tapped item by comparing the view with the
 * roots of five type buttons in the binding, passes the matching string to setType, and then shows
 * the button row again in place of the panel.
 */
package jmaweb;

import android.view.View;

import app.util.ClickGuard;

import fenvaro.lib.weather.ui_helper.scene_helper.jma._JmaMapWebView;

/**
 * Picks the map type of the tapped item, then closes the panel.
 */
public final class TypeItemClickListener implements View.OnClickListener {
    public final _JmaMapWebView webView;

    public TypeItemClickListener(_JmaMapWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onClick(View v) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        String type;
        // The comparison checks identity, so this listener must be set on the button roots
        // themselves, not on their children.
        if (v == webView.binding.baseJmaWebBtnTypeWarning.getRoot()) {
            type = "loadWarningData";
        } else if (v == webView.binding.baseJmaWebBtnTypeHimawari.getRoot()) {
            type = "loadHimawariData";
        } else if (v == webView.binding.baseJmaWebBtnTypeTide.getRoot()) {
            type = "loadTideLevelData";
        } else if (v == webView.binding.baseJmaWebBtnTypeVolcano.getRoot()) {
            type = "loadVolcanoData";
        } else if (v == webView.binding.baseJmaWebBtnTypeEarthquake.getRoot()) {
            type = "loadEarthquakeData";
        } else {
            // Any view that matches none of the five roots, the typhoon button included, selects
            // "loadTyphoonData".
            type = "loadTyphoonData";
        }
        // setType runs before the panel closes; after it the panel closes just as in
        // CloseSettingsClickListener.
        webView.setType(type);
        webView.binding.baseJmaWebDivBtn.setVisibility(View.VISIBLE);
        webView.binding.baseJmaWebDivSettings.setVisibility(View.GONE);
    }
}
