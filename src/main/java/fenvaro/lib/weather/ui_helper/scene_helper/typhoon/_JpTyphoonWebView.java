/*
 * Shows the JMA typhoon map page in a web view, centered on a WeatherData location, with a refresh
 * button from the inflated widget layout. The constructor inflates that layout into this view and
 * wires the refresh click. configureWebView installs a TyphoonWebViewClient bound to this view.
 * setWeatherData builds the map URL and loads it, and resetMapLayout reshapes the loaded page by
 * script. The pause, resume and attach hooks do nothing.
 */
package fenvaro.lib.weather.ui_helper.scene_helper.typhoon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import fenvaro.lib.weather.ui_helper.databinding.BaseViewJmaReportWebWidgetsBinding;

import jmaweb.RefreshClickListener;
import jmaweb.TyphoonWebViewClient;

import webview.BaseWebViewLayout;

import app.updates.WeatherData;

import java.util.Locale;

public class _JpTyphoonWebView extends BaseWebViewLayout {
    public static final int DEFAULT_VALUE = 0;
    public final BaseViewJmaReportWebWidgetsBinding binding;

    @Override
    public final void configureWebView(BaseWebViewLayout.InnerWebView webView) {
        webView.setWebViewClient(new TyphoonWebViewClient(this));
    }

    @Override
    public final boolean isLegendHidden() {
        return false;
    }

    @Override
    public final void onPauseView() {
    }

    @Override
    public final void onWebViewAttached(BaseWebViewLayout.InnerWebView webView) {
    }

    @Override
    public final void onResumeView() {
    }

    @Override
    public final void resetMapLayout() {
        hideElementById("unitmap-adsarea");
        hideElementById("unitmap-header");
        // Every lookup is checked before use, so an absent element is skipped; the script caps the
        // contents panel at 80% height, moves the time label to 5px, the map and its background to
        // the top edge, and each information-space element to 35px.
        runJavascript("javascript:(function(){ console.log('resetElementsSize:');var e;e = document.getElementById('unitmap-contentsinfo');if(e){e.style.maxHeight='80%';}e = document.getElementById('unitmap-infotime');if(e){e.style.top='5px';}e = document.getElementById('unitmap');if(e){e.style.top='0px';}e = document.getElementById('unitmap-background-color');if(e){e.style.top='0px';}var ele = document.getElementsByClassName('unitmap-information-space');for (i = 0; i < ele.length; i++) {ele[i].style.top='35px';}})();");
    }

    public _JpTyphoonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(this.getContext());
        binding = BaseViewJmaReportWebWidgetsBinding.inflate(inflater, this, true);
        binding.baseJmaWebBtnRefresh.setOnClickListener(new RefreshClickListener(this));
    }

    public void setWeatherData(WeatherData alertGroup) {
        // A null argument leaves the current page unchanged.
        if (alertGroup != null) {
            double latitude = alertGroup.getLocation().latitude;
            double longitude = alertGroup.getLocation().longitude;
            // Locale.US keeps a period as the decimal separator inside the URL, and %.4f rounds,
            // so 35.68123 becomes 35.6812.
            String latitudeStr = String.format(Locale.US, "%.4f", latitude);
            String longitudeStr = String.format(Locale.US, "%.4f", longitude);
            String url = "https://www.jma.go.jp/bosai/map.html#4/" + latitudeStr + '/' + longitudeStr + "/&elem=root&typhoon=all&contents=typhoon";
            this.loadPageUrl(url);
        }
    }
}
