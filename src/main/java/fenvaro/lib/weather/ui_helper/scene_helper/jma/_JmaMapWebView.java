/*
 * Shows a weather-map web page centred on the current location, with a floating button bar, a
 * settings panel for picking one of six map types, and refresh and fullscreen controls. The chosen
 * type is kept in shared preferences. setType or setWeatherData calls loadMapUrl, which reads that
 * saved type, marks the matching item and loads the page for the current latitude and longitude.
 * BaseWebLayout reaches this class through its overridden hooks for WebView attach and detach,
 * fullscreen changes, page trimming and back presses.
 */
package fenvaro.lib.weather.ui_helper.scene_helper.jma;

import app.util.ClickGuard;

import jmaweb.CloseSettingsClickListener;
import jmaweb.FullscreenClickListener;
import jmaweb.JmaMapWebViewClient;
import jmaweb.RefreshClickListener;
import jmaweb.SettingsPanelClickListener;
import jmaweb.TypeButtonClickListener;
import jmaweb.TypeItemClickListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;

import fenvaro.lib.weather.ui_helper.databinding.BaseViewJmaMapWebWidgetsBinding;

import app.updates.WeatherData;
import com.fenvaro.weather.R;

import webwidget.BaseWebLayout;

import java.util.Locale;
import java.util.Objects;

public class _JmaMapWebView extends BaseWebLayout {
    public static final int defaultIndex = 0;

    /**
     * The write through apply updates the in-memory preferences at once, so a getSaveType call
     * right after, as in setType, already sees the new value.
     */
    private static void setSaveType(String type) {
        ClickGuard.prefs.edit().putString("_JmaMapWebView_layer", type).apply();
    }

    private static String getSaveType() {
        // With nothing saved, the default matches no case in loadMapUrl, so it falls to the
        // default branch, the typhoon map.
        return ClickGuard.prefs.getString("_JmaMapWebView_layer", "loadTyphoonData");
    }

    /**
     * This is the location source for the map URL; while it is null, loadMapUrl loads nothing.
     */
    public WeatherData weatherData;
    /**
     * Holds the wanted visibility of the fullscreen button outside fullscreen; inside fullscreen
     * the button is always shown.
     */
    public boolean fullscreenVisible = true;

    public final BaseViewJmaMapWebWidgetsBinding binding;
    public _JmaMapWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflates the widget layout into this layout and starts with the button bar shown and the
        // settings panel hidden.
        binding = BaseViewJmaMapWebWidgetsBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.baseJmaWebDivBtn.setVisibility(View.VISIBLE);
        binding.baseJmaWebDivSettings.setVisibility(View.GONE);

        // Settings
        binding.baseJmaWebBtnType.setOnClickListener(new TypeButtonClickListener(this));
        // Each of the six type items reuses the same item layout, so only its label and icon
        // differ.
        binding.baseJmaWebBtnTypeTyphoon.baseJmaWebTypeTvType.setText("台風情報");
        binding.baseJmaWebBtnTypeWarning.baseJmaWebTypeTvType.setText("気象警報・注意報");
        binding.baseJmaWebBtnTypeHimawari.baseJmaWebTypeTvType.setText("気象衛星ひまわり");
        binding.baseJmaWebBtnTypeTide.baseJmaWebTypeTvType.setText("潮位観測情報");
        binding.baseJmaWebBtnTypeVolcano.baseJmaWebTypeTvType.setText("噴火警報・噴火速報");
        binding.baseJmaWebBtnTypeEarthquake.baseJmaWebTypeTvType.setText("地震情報");
        binding.baseJmaWebBtnTypeTyphoon.baseJmaWebTypeIvIcon.setImageResource(R.drawable.base_jma_ic_typhoon);
        binding.baseJmaWebBtnTypeWarning.baseJmaWebTypeIvIcon.setImageResource(R.drawable.base_jma_ic_warning);
        binding.baseJmaWebBtnTypeHimawari.baseJmaWebTypeIvIcon.setImageResource(R.drawable.base_jma_ic_himawari);
        binding.baseJmaWebBtnTypeTide.baseJmaWebTypeIvIcon.setImageResource(R.drawable.base_jma_ic_tide);
        binding.baseJmaWebBtnTypeVolcano.baseJmaWebTypeIvIcon.setImageResource(R.drawable.base_jma_ic_volcano);
        binding.baseJmaWebBtnTypeEarthquake.baseJmaWebTypeIvIcon.setImageResource(R.drawable.base_jma_ic_earthquake);
        // One listener instance serves all six items.
        View.OnClickListener typeClickListener = new TypeItemClickListener(this);
        binding.baseJmaWebBtnTypeTyphoon.getRoot().setOnClickListener(typeClickListener);
        binding.baseJmaWebBtnTypeWarning.getRoot().setOnClickListener(typeClickListener);
        binding.baseJmaWebBtnTypeHimawari.getRoot().setOnClickListener(typeClickListener);
        binding.baseJmaWebBtnTypeTide.getRoot().setOnClickListener(typeClickListener);
        binding.baseJmaWebBtnTypeVolcano.getRoot().setOnClickListener(typeClickListener);
        binding.baseJmaWebBtnTypeEarthquake.getRoot().setOnClickListener(typeClickListener);

        // The type button starts with the typhoon icon; loadMapUrl replaces it with the saved
        // type's icon once a location is set.
        binding.baseJmaWebBtnType.setImageResource(R.drawable.base_jma_ic_typhoon);
        binding.baseJmaWebDivSettings.setOnClickListener(new SettingsPanelClickListener());
        binding.baseJmaWebBtnRefresh.setOnClickListener(new RefreshClickListener(this));
        binding.baseJmaWebBtnRefresh.setVisibility(View.VISIBLE);
        binding.baseJmaWebBtnLoading.setVisibility(View.GONE);
        binding.baseJmaWebBtnFullscreen.setOnClickListener(new FullscreenClickListener(this));
        binding.baseJmaWebBtnFullscreen.setImageResource(R.drawable.base_ic_fullscreen);
        // fullscreenVisible is still true here, so the button starts visible until
        // setFullscreenBtnVisible changes it.
        binding.baseJmaWebBtnFullscreen.setVisibility(fullscreenVisible ? View.VISIBLE : View.GONE);
        binding.baseJmaWebBtnCloseSettings.setOnClickListener(new CloseSettingsClickListener(this));
    }

    public void setFullscreenBtnVisible(boolean visible) {
        fullscreenVisible = visible;
        // While in fullscreen the new value is only stored; onExitFullscreen applies it later.
        if (!isFullscreen())
            binding.baseJmaWebBtnFullscreen.setVisibility(fullscreenVisible ? View.VISIBLE : View.GONE);
    }

    public void setType(String val) {
        // Selecting the already saved type does nothing. A new type is saved first, then loaded.
        // It is kept even while weatherData is null, so the next setWeatherData shows it.
        if (!Objects.equals(val, getSaveType())) {
            setSaveType(val);
            loadMapUrl();
        }
    }

    public void setWeatherData(WeatherData weatherData) {
        // Compared with equals, so an equal WeatherData does not reload. Passing null stores null,
        // and loadMapUrl then leaves the current page as it is.
        if (!Objects.equals(weatherData, this.weatherData)) {
            this.weatherData = weatherData;
            loadMapUrl();
        }
    }

    public final void loadMapUrl() {
        if (weatherData != null) {
            Locale locale = Locale.US;
            // Locale.US keeps a dot as the decimal separator on every device, and four places
            // round the coordinate, e.g. 35.681236 becomes 35.6812.
            String lat = String.format(locale, "%.4f", weatherData.getLocation().latitude);
            String lon = String.format(locale, "%.4f", weatherData.getLocation().longitude);
            // Clears the highlight on all six items first, so that only the selected one is shown
            // marked after the switch.
            binding.baseJmaWebBtnTypeTyphoon.baseJmaWebTypeIvBg.setVisibility(View.GONE);
            binding.baseJmaWebBtnTypeWarning.baseJmaWebTypeIvBg.setVisibility(View.GONE);
            binding.baseJmaWebBtnTypeHimawari.baseJmaWebTypeIvBg.setVisibility(View.GONE);
            binding.baseJmaWebBtnTypeTide.baseJmaWebTypeIvBg.setVisibility(View.GONE);
            binding.baseJmaWebBtnTypeVolcano.baseJmaWebTypeIvBg.setVisibility(View.GONE);
            binding.baseJmaWebBtnTypeEarthquake.baseJmaWebTypeIvBg.setVisibility(View.GONE);

            // Each case sets the type button icon, marks its item and loads the page with the
            // coordinates in the URL fragment. Any unknown saved value falls to the typhoon map.
            switch (getSaveType()) {
                case "loadWarningData":
                    binding.baseJmaWebBtnType.setImageResource(R.drawable.base_jma_ic_warning);
                    binding.baseJmaWebBtnTypeWarning.baseJmaWebTypeIvBg.setVisibility(View.VISIBLE);
                    loadWebUrl("https://www.jma.go.jp/bosai/map.html#6/" + lat +"/" + lon +"/&elem=root&contents=warning");
                    break;
                case "loadHimawariData":
                    binding.baseJmaWebBtnType.setImageResource(R.drawable.base_jma_ic_himawari);
                    binding.baseJmaWebBtnTypeHimawari.baseJmaWebTypeIvBg.setVisibility(View.VISIBLE);
                    loadWebUrl("https://www.jma.go.jp/bosai/map.html#4/" + lat +"/" + lon +"/&elem=ir&contents=himawari");
                    break;
                case "loadTideLevelData":
                    binding.baseJmaWebBtnType.setImageResource(R.drawable.base_jma_ic_tide);
                    binding.baseJmaWebBtnTypeTide.baseJmaWebTypeIvBg.setVisibility(View.VISIBLE);
                    loadWebUrl("https://www.jma.go.jp/bosai/map.html#6/" + lat +"/" + lon +"/&contents=tidelevel");
                    break;
                case "loadVolcanoData":
                    binding.baseJmaWebBtnType.setImageResource(R.drawable.base_jma_ic_volcano);
                    binding.baseJmaWebBtnTypeVolcano.baseJmaWebTypeIvBg.setVisibility(View.VISIBLE);
                    loadWebUrl("https://www.jma.go.jp/bosai/map.html#4/" + lat +"/" + lon +"/&contents=volcano");
                    break;
                case "loadEarthquakeData":
                    binding.baseJmaWebBtnType.setImageResource(R.drawable.base_jma_ic_earthquake);
                    binding.baseJmaWebBtnTypeEarthquake.baseJmaWebTypeIvBg.setVisibility(View.VISIBLE);
                    loadWebUrl("https://www.jma.go.jp/bosai/map.html#4/" + lat +"/" + lon +"/&elem=int&contents=earthquake_map");
                    break;
                default:
                    binding.baseJmaWebBtnType.setImageResource(R.drawable.base_jma_ic_typhoon);
                    binding.baseJmaWebBtnTypeTyphoon.baseJmaWebTypeIvBg.setVisibility(View.VISIBLE);
                    loadWebUrl("https://www.jma.go.jp/bosai/map.html#4/" + lat +"/" + lon +"/&elem=root&typhoon=all&contents=typhoon");
                    break;
            }
        }
    }

    @Override
    public final void onWebViewDetached(BaseWebLayout.InnerWebView webView) {
        // Clearing the clients drops the ones built with this layout from the detached WebView.
        webView.setWebViewClient(null);
        webView.setWebChromeClient(null);
    }

    @Override
    public final void onWebViewAttached(BaseWebLayout.InnerWebView webView) {
        // A fresh client pair is installed on each attach, matching the clearing in
        // onWebViewDetached.
        webView.setWebViewClient(new JmaMapWebViewClient(this));
        webView.setWebChromeClient(new WebChromeClient());
    }

    @Override
    public final void onExitFullscreen() {
        // Leaving fullscreen swaps the click action so the next tap enters fullscreen again.
        // isFastClick drops taps that come too quickly after the last one.
        binding.baseJmaWebBtnFullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (ClickGuard.isFastClick()) return;
                _JmaMapWebView.this.enterFullscreen();
            }
        });
        binding.baseJmaWebBtnFullscreen.setImageResource(R.drawable.base_ic_fullscreen);
        // The button's visibility goes back to what setFullscreenBtnVisible last asked for.
        binding.baseJmaWebBtnFullscreen.setVisibility(fullscreenVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onEnterFullscreen() {
        // Inside fullscreen the same button exits it and is shown regardless of fullscreenVisible,
        // so there is always a way out.
        binding.baseJmaWebBtnFullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (ClickGuard.isFastClick()) return;
                _JmaMapWebView.this.exitFullscreen();
            }
        });
        binding.baseJmaWebBtnFullscreen.setImageResource(R.drawable.base_ic_fullscreen_exit);
        binding.baseJmaWebBtnFullscreen.setVisibility(View.VISIBLE);
    }

    // Hides the page header and ads, then moves the map panels to the top of the page
    @Override
    public final void adjustPageElements() {
        hideElementById("unitmap-adsarea");
        hideElementById("unitmap-header");
        // Every element lookup is checked before styling, so parts missing from a page are
        // skipped. Info time is set 5px from the top, the map and its background to 0px, and each
        // information space to 35px.
        runJavascript("javascript:(function(){ console.log('resetElementsSize:');var e;e = document.getElementById('unitmap-contentsinfo');if(e){e.style.maxHeight='80%';}e = document.getElementById('unitmap-infotime');if(e){e.style.top='5px';}e = document.getElementById('unitmap');if(e){e.style.top='0px';}e = document.getElementById('unitmap-background-color');if(e){e.style.top='0px';}var ele = document.getElementsByClassName('unitmap-information-space');for (i = 0; i < ele.length; i++) {ele[i].style.top='35px';}})();");
    }

    @Override
    public final boolean handleBackPress() {
        // An open settings panel consumes the back press by closing it and bringing back the
        // button bar; otherwise false leaves the press to the caller.
        if (binding.baseJmaWebDivSettings.getVisibility() == View.VISIBLE) {
            binding.baseJmaWebDivBtn.setVisibility(View.VISIBLE);
            binding.baseJmaWebDivSettings.setVisibility(View.GONE);
            return true;
        }
        return false;
    }
}
