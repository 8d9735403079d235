/*
 * Tracks page loading in the Windy radar WebView and reshapes the page. Each progress update
 * toggles the refresh and loading controls, then injects scripts that remove page elements and
 * report the page's layers to window.android.submitLayers, on every update rather than only at
 * 100.
 */
package app.radar3;

import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._WindyRadarMapWebView;

public final class WindyRadarChromeClient extends WebChromeClient {
    public final _WindyRadarMapWebView view;

    public WindyRadarChromeClient(_WindyRadarMapWebView mapView) {
        this.view = mapView;
    }

    @Override
    public final void onProgressChanged(WebView webView, int i) {
        super.onProgressChanged(webView, i);
        _WindyRadarMapWebView mapView = this.view;
        // At 100 any pending showLoadingRunnable posts are removed; below 100 one more is posted
        // with a 750 ms delay, so several may queue up until 100 clears them all.
        if (i == 100) {
            mapView.binding.baseJmaWebBtnRefresh.setVisibility(View.VISIBLE);
            mapView.binding.baseJmaWebBtnLoading.setVisibility(View.GONE);
            mapView.removeCallbacks(mapView.showLoadingRunnable);
        } else {
            mapView.postDelayed(mapView.showLoadingRunnable, 750);
        }
        int i2 = _WindyRadarMapWebView.NO_LAYER;
        Log.d("_WindyRadarMapWebView", "onProgressChanged: newProgress=" + i);
        // Each script looks its element up by id; while it is absent, getElementById gives null
        // and that script alone throws inside the page.
        mapView.runJavascript("javascript:(function() {var el = document.getElementById('logo');el.style.display ='none';el.parentNode.removeChild(el);})();");
        mapView.runJavascript("javascript:(function() {var el = document.getElementById('mobile-menu');el.style.display ='none';el.parentNode.removeChild(el);})();");
        mapView.runJavascript("javascript:(function() {var el = document.getElementById('open-in-app');el.style.display ='none';el.parentNode.removeChild(el);})();");
        mapView.runJavascript("javascript:(function() {document.getElementById('plugins-bottom').style.display ='none';document.getElementById('accumulations').style.display ='none';})();");
        // Skipped while plugins is not displayed; otherwise each nav in the first
        // overlay-thumbnails element reports its index, text, background and selected flag. Over 9
        // layers, plugins gets display none, ending later runs early.
        mapView.runJavascript("javascript:(function() {if(document.getElementById('plugins').style.display == 'none') return;document.getElementById('plugins').style.visibility = 'hidden';if (document.getElementsByClassName(\"more centered\").length != 0){document.getElementsByClassName(\"more centered\")[0].getElementsByTagName('div')[0].click();}var menuLayer = document.getElementsByClassName('overlay-thumbnails');var layers = menuLayer[0].getElementsByTagName('nav');for (var i = 0; i < layers.length; i++) {var title = layers[i].textContent;var isSelected = layers[i].className == 'selected';var bg = layers[i].getElementsByTagName('div')[0].style.backgroundImage;window.android.submitLayers(i, title, bg, isSelected);}if (layers.length > 9) document.getElementById('plugins').style.display = 'none';})();");
        // Outside fullscreen the particles layer is hidden as well.
        if (!mapView.isFullscreen()) {
            mapView.runJavascript("javascript:(function() {var el = document.getElementsByClassName('particles-layer')[0];el.style.display ='none';})();");
        }
    }
}
