package fenvaro.lib.weather.ui_helper.scene_helper.radar;

import app.radar2.LayerItem;
import app.radar2.RadarChromeClient;
import app.radar2.RadarDebugUrlClickListener;
import app.radar2.RadarLayerClickListener;
import app.radar2.RadarLayerController;
import app.radar2.RadarModeFirstClickListener;
import app.radar2.RadarModeSecondClickListener;
import app.radar2.RadarModeThirdClickListener;
import app.radar2.RadarRefreshClickListener;
import app.radar2.RadarRetryClickListener;
import app.radar2.RadarSettingsClickListener;
import app.radar2.RadarWebViewClient;

import app.updates.WeatherData;
import app.util.ClickGuard;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.fenvaro.weather.R;

import fenvaro.lib.weather.ui_helper.databinding.BaseViewRadarMapWidgetBinding;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._MsnRadarMapWebView;

import java.util.Locale;

/**
 * The radar page: the radar page of the chosen provider (MSN, Windy or GoWeatherRadar) at the
 * city, under buttons for temperature, rain and wind, the layer and provider pickers and refresh.
 * The web view lives from the page's start to its stop. The MSN page reports its layers through
 * submitLayers; the layer saved under "_RadarWebView_layer" is the one each page opens on.
 */
public class _RadarWebView extends ConstraintLayout {
    private static final String TAG = "_RadarWebView";
    private static final String SP_PROVIDER_KEY = "_RadarWebView_provider";

    /** The provider ids of the provider picker. */
    public static final int PROVIDER_MSN = 1;
    public static final int PROVIDER_WINDY = 2;
    public static final int PROVIDER_GO_WEATHER_RADAR = 3;

    public final BaseViewRadarMapWidgetBinding binding = BaseViewRadarMapWidgetBinding.inflate(LayoutInflater.from(getContext()), this, true);
    /** Replaced by a new one when the provider changes, so one page's layers are not kept. */
    public RadarLayerController layerController = new RadarLayerController(this);
    public final ProviderSelectCallback host = new ProviderSelectCallback(this);
    public WebView webView;
    public String currentUrl;
    public String latitude;
    public String longitude;
    public int lastDataId;

    /** A page still loading after 10 s shows the failure and the refresh button. */
    public final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            binding.baseJmaWebBtnRefresh.setVisibility(VISIBLE);
            binding.baseJmaWebBtnLoading.setVisibility(GONE);
            binding.baseRadarMapTvFailed.setVisibility(VISIBLE);
            binding.baseRadarMapIvThumb.setVisibility(VISIBLE);
        }
    };

    /** While the page loads, its parts are tidied again as they appear. */
    public final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            layerController.applyPageTweaks();
        }
    };

    /** What the provider picker works on. */
    public static final class ProviderSelectCallback {
        public final _RadarWebView webView;

        public ProviderSelectCallback(_RadarWebView webView) {
            this.webView = webView;
        }
    }

    public _RadarWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding.baseRadarMapBtnTemp.setOnClickListener(new RadarModeFirstClickListener(this));
        binding.baseRadarMapBtnRain.setOnClickListener(new RadarModeSecondClickListener(this));
        binding.baseRadarMapBtnWind.setOnClickListener(new RadarModeThirdClickListener(this));
        binding.baseRadarMapBtnType.setOnClickListener(new RadarLayerClickListener(this));
        binding.baseRadarMapBtnSettings.setOnClickListener(new RadarSettingsClickListener(this));
        binding.baseJmaWebBtnRefresh.setOnClickListener(new RadarRefreshClickListener(this));
        binding.baseRadarMapTvFailed.setOnClickListener(new RadarRetryClickListener(this));
        binding.baseRadarMapTvDebugUrl.setOnClickListener(new RadarDebugUrlClickListener(this));
    }

    public static int getProvider(_RadarWebView view) {
        return ClickGuard.prefs.getInt(SP_PROVIDER_KEY, PROVIDER_MSN);
    }

    public static void setProvider(_RadarWebView view, int provider) {
        ClickGuard.prefs.edit().putInt(SP_PROVIDER_KEY, provider).apply();
    }

    /** The provider that the picker shows checked. */
    public static int getSelectedId(_RadarWebView view) {
        return getProvider(view);
    }

    /** Makes the web view when the page starts, and opens the city if one is set. */
    public final void onStart() {
        if (webView != null) {
            return;
        }
        webView = new WebView(getContext());
        addView(webView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new RadarWebViewClient(this));
        webView.setWebChromeClient(new RadarChromeClient(this));
        // The page's scripts report the layers through window.android.submitLayers.
        webView.addJavascriptInterface(this, "android");
        if (latitude != null) {
            reload();
        }
    }

    /** Releases the web view when the page stops. */
    public final void onStop() {
        if (webView == null) {
            return;
        }
        removeCallbacks(timeoutRunnable);
        removeCallbacks(progressRunnable);
        webView.removeJavascriptInterface("android");
        webView.stopLoading();
        removeView(webView);
        webView.destroy();
        webView = null;
    }

    /** A page taken off the screen, as when the radar type changes, lets its web view go. */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        onStop();
    }

    /**
     * Ignores null data and the city already shown, so selecting the same city again does not
     * reload the page.
     */
    public final void setWeatherData(WeatherData weatherData) {
        if (weatherData == null || lastDataId == weatherData.getLocation().id) {
            return;
        }
        lastDataId = weatherData.getLocation().id;
        latitude = String.format(Locale.US, "%.5f", weatherData.getLocation().latitude);
        longitude = String.format(Locale.US, "%.5f", weatherData.getLocation().longitude);
        reload();
    }

    /** Opens the provider's page at the city on the saved layer. */
    public final void reload() {
        if (latitude == null) {
            return;
        }
        String layer = ClickGuard.prefs.getString("_RadarWebView_layer", "wind");
        switch (getProvider(this)) {
            case PROVIDER_WINDY:
                currentUrl = "https://www.windy.com/?" + layer + "," + latitude + "," + longitude + ",11";
                break;
            case PROVIDER_GO_WEATHER_RADAR:
                currentUrl = "https://goweatherradar.com/radar-map?lat=" + latitude + "&lng=" + longitude + "&zoom=11&overlay=" + layer;
                break;
            default:
                currentUrl = "https://www.msn.com/en-us/weather/maps/" + RadarLayerController.getSavedLayer()
                        + "/in-undefined?loc=" + _MsnRadarMapWebView.toLocationQuery(latitude, longitude);
                break;
        }
        Log.d(TAG, "reload: " + currentUrl);
        if (webView != null) {
            webView.loadUrl(currentUrl);
        }
    }

    /** Loads the shown page again. */
    public final void refresh() {
        if (webView != null) {
            webView.reload();
        }
    }

    public final String getCurrentUrl() {
        return currentUrl;
    }

    /** Runs a javascript: address in the page. */
    public final void handleText(String script) {
        if (webView != null) {
            webView.loadUrl(script);
        }
    }

    /** Marks the button of the layer shown: 1 temperature, 2 rain, 3 wind, 0 none. */
    public final void onLayerChanged(int layer) {
        binding.baseRadarMapBtnTemp.setBackgroundResource(layer == 1 ? R.drawable.base_radar_map_bg_btn_checked : R.drawable.base_radar_map_bg_btn_normal);
        binding.baseRadarMapBtnRain.setBackgroundResource(layer == 2 ? R.drawable.base_radar_map_bg_btn_checked : R.drawable.base_radar_map_bg_btn_normal);
        binding.baseRadarMapBtnWind.setBackgroundResource(layer == 3 ? R.drawable.base_radar_map_bg_btn_checked : R.drawable.base_radar_map_bg_btn_normal);
    }

    /**
     * Called by the page on a web view thread: keeps one entry per layer key, its thumbnail taken
     * from the CSS background.
     */
    @JavascriptInterface
    public void submitLayers(int index, String name, String type, String bg, boolean selected) {
        String iconUrl = bg == null ? "" : bg.replace("url(\"", "").replace("\")", "");
        Log.d(TAG, "submitLayers: " + index + "." + type + "." + name + ", selected=" + selected);
        synchronized (layerController.layers) {
            for (int i = 0; i < layerController.layers.size(); i++) {
                if (layerController.layers.get(i).key.equals(type)) {
                    layerController.layers.remove(i);
                    break;
                }
            }
            layerController.layers.add(new LayerItem(name, index, type, iconUrl));
        }
    }
}
