/*
 * Handles the back key for the radar fragment's view. If initialLoad is true, the dialog is
 * dismissed. Otherwise a JavaScript function that clears the page's settings panels is injected
 * and then called. Both paths consume the event.
 */
package app.weather.dialog;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

public final class WebViewBackKeyListener implements View.OnKeyListener {

    public final WeatherRadarFragment host;

    public WebViewBackKeyListener(WeatherRadarFragment host) {
        this.host = host;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        WeatherRadarFragment host = this.host;
        // Only the key-down of the back key is handled. Every other event
        // returns false and passes on.
        if (keyEvent.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        // FullMapStateRunnable sets initialLoad to true when the map is not full-screen, so back
        // then closes the dialog.
        if (host.initialLoad) {
            host.dismiss();
            return true;
        }
        WebView webView = host.webView;
        // getClass() throws NullPointerException when webView is null, before the try block is
        // reached.
        webView.getClass();
        try {
            webView.loadUrl("javascript:function backToMap() { \n        $('.setting_wrapper').removeClass('setting-selected');        $('.seting_menu').removeClass('setting-unit-selected');        $('.setting-content-box').hide();        $('.setting_wrapper_cjcbd').hide();        $('.setting_warpper_mobile').hide();        return false;    }");
            // The first call must define backToMap before this call invokes it.
            webView.loadUrl("javascript:backToMap();");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }
}
