/*
 * Reloads the report web view on click, ignoring clicks the shared click guard reports as coming
 * too fast after the last one.
 */
package app.jma.earthquake;

import android.view.View;

import app.util.ClickGuard;
import fenvaro.lib.weather.ui_helper.scene_helper.jma._JmaReportWebView;

public final class WebViewClickListener implements View.OnClickListener {

    public final _JmaReportWebView webView;

    public WebViewClickListener(_JmaReportWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onClick(View v) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        webView.reload();
    }
}
