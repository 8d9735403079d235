/*
 * Embeds a windy.com map page in a web layout and steers it by injecting JavaScript.
 * setWeatherData stores fixed-format coordinates and calls loadRadarUrl, which builds the address
 * from them and the layer key saved in ClickGuard.prefs. The script from adjustPageElements calls
 * submitLayers through the "android" interface registered in onWebViewAttached, filling the shared
 * layers list; setLayer and layerClickListener then pick a listed layer by clicking its thumbnail
 * in the page. Entering and leaving fullscreen swap the button's icon and action and show or hide
 * the page's particle layer.
 */
package fenvaro.lib.weather.ui_helper.scene_helper.radar_map;

import app.radar2.LayerItem;
import app.radar2.LayerPickerDialog;

import app.radar3.WindyRadarActionClickListener;
import app.radar3.WindyLayerDialogClickListener;
import app.radar3.WindyRadarToggleClickListener;
import app.radar3.WindyRadarRefreshClickListener;
import app.radar3.DebugUrlOpenClickListener;
import app.radar3.WindyRadarWebViewClient;
import app.radar3.WindyRadarChromeClient;

import text.JsBuilder;

import app.util.ClickGuard;

import logging.DebugLog;

import app.ui.swatch.CardHelper;

import webwidget.BaseWebLayout;
import webwidget.WebMapContainer;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import fenvaro.lib.weather.ui_helper.databinding.BaseViewWindyRadarMapWidgetBinding;

import app.updates.WeatherData;
import com.fenvaro.weather.R;

import java.util.ArrayList;
import java.util.Locale;

public class _WindyRadarMapWebView extends BaseWebLayout {
    private static final String TAG = "_WindyRadarMapWebView";

    private static final String SP_LAYER_KEY = "_WindyMap_layer";
    private static final String DEFAULT_LAYER_KEY = "wind";

    /**
     * Layer ids shared with the card's buttons and OnLayerChangedListener. getCurrentLayer returns
     * NO_LAYER when the saved key is anything other than temp, rain or wind, such as another key
     * picked from the layer dialog.
     */
    public static final int NO_LAYER = 0;
    private static final int LAYER_TEMPERATURE = 1;
    private static final int LAYER_RAIN = 2;
    private static final int LAYER_WIND = 3;

    public String latitude;
    public String longitude;
    /**
     * Location id of the data last passed to setWeatherData; a later call with the same id returns
     * before reloading.
     */
    public int lastDataId;

    public final BaseViewWindyRadarMapWidgetBinding binding = BaseViewWindyRadarMapWidgetBinding.inflate(LayoutInflater.from(getContext()), this, true);
    public boolean fullscreenVisible = true;
    /**
     * Removes any posts of itself still queued, so several schedulings before it runs give a
     * single swap of the refresh button for the loading indicator.
     */
    public final Runnable showLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            final _WindyRadarMapWebView webView = _WindyRadarMapWebView.this;
            webView.removeCallbacks(this);
            final BaseViewWindyRadarMapWidgetBinding binding = webView.binding;
            binding.baseJmaWebBtnRefresh.setVisibility(View.GONE);
            binding.baseJmaWebBtnLoading.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Filled by submitLayers, which WebView calls on its JavaScript bridge thread rather than the
     * UI thread, and read by setLayer; both lock on this list.
     */
    public final ArrayList<LayerItem> layers = new ArrayList<>();
    public String currentLayerKey = getSaveType();
    /**
     * Saves the chosen key in memory and in preferences, so the next loadRadarUrl opens the same
     * layer. It then clicks the nav at layer.index inside the page's first overlay-thumbnails
     * element, so that index has to match the page's current thumbnail order.
     */
    public final LayerPickerDialog.LayerSelectListener layerClickListener = layer -> {
        DebugLog.appendAndLog(new StringBuilder("onLayerClick: "), layer.key, TAG);
        final _WindyRadarMapWebView webView = _WindyRadarMapWebView.this;
        webView.currentLayerKey = layer.key;
        persistLayer(layer.key);
        // Clicks the matching layer thumbnail inside the page
        webView.runJavascript("javascript:(function() {var layers = document.getElementsByClassName('overlay-thumbnails')[0].getElementsByTagName('nav');layers[" + layer.index + "].click();})();");
    };

    public _WindyRadarMapWebView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        final _WindyRadarMapWebView webView = this;
        final BaseViewWindyRadarMapWidgetBinding binding = webView.binding;
        binding.baseRadarMapBtnFullscreen.setOnClickListener(new WindyRadarActionClickListener(webView));
        binding.baseRadarMapBtnFullscreen.setImageResource(R.drawable.base_ic_fullscreen);
        // fullscreenVisible is still true here because field initializers run before this body, so
        // the button starts visible; the card hides it afterwards through setFullscreenBtnVisible.
        binding.baseRadarMapBtnFullscreen.setVisibility(webView.fullscreenVisible ? VISIBLE : GONE);
        binding.baseRadarMapBtnType.setOnClickListener(new WindyLayerDialogClickListener(webView));
        binding.baseRadarMapBtnLocate.setOnClickListener(new WindyRadarToggleClickListener(webView));
        binding.baseJmaWebBtnRefresh.setOnClickListener(new WindyRadarRefreshClickListener(webView));
        binding.baseRadarMapTvDebugUrl.setOnClickListener(new DebugUrlOpenClickListener(webView));
    }

    public static void persistLayer(final String layer) {
        setSaveType(layer);
    }

    /**
     * Reads the saved key, not currentLayerKey: a saved "rain" gives 2, and an unknown key gives
     * NO_LAYER.
     */
    public static int currentLayerIdOf(final _WindyRadarMapWebView webView) {
        return webView.getCurrentLayer();
    }

    public void setOnLayerChangedListener(final OnLayerChangedListener callback) {
    }

    public void setFullscreenBtnVisible(final boolean visible) {
        fullscreenVisible = visible;
        // While fullscreen the button stays visible as the exit control; the stored flag is
        // applied when onExitFullscreen runs.
        if (!isFullscreen()) {
            binding.baseRadarMapBtnFullscreen.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setWeatherData(final WeatherData weatherData) {
        if (weatherData == null) return;
        if (lastDataId == weatherData.getLocation().id) {
            return;
        }
        lastDataId = weatherData.getLocation().id;
        // Locale.US keeps a dot as the decimal separator, so 35.6895 becomes "35.68950"; a
        // comma-decimal locale would give "35,68950" and split the value inside the
        // comma-separated address.
        final Locale locale = Locale.US;
        latitude = String.format(locale, "%.5f", weatherData.getLocation().latitude);
        longitude = String.format(locale, "%.5f", weatherData.getLocation().longitude);
        loadRadarUrl();
    }

    public final void loadRadarUrl() {
        final Locale locale = Locale.US;
        final String saveType = getSaveType();
        // Uses the saved layer key, not currentLayerKey, together with the stored latitude and
        // longitude.
        final String url = CardHelper.appendBoth(JsBuilder.begin("https://www.windy.com/menu?", saveType, ",", latitude, ","), longitude, ",11");
        // An address equal to the current one is reloaded rather than loaded again, so a repeated
        // call with the same key and location still refreshes the page.
        if (url.equals(getCurrentUrl())) {
            reload();
        } else {
            loadUrl(url);
        }
        Log.d(TAG, "_MsnRadarMapWebView.url=: ".concat(url));
    }

    @Override
    public final boolean handleBackPress() {
        return false;
    }

    @Override
    public final void onWebViewAttached(final BaseWebLayout.InnerWebView webView) {
        final _WindyRadarMapWebView webItem = this;
        webView.setWebViewClient(new WindyRadarWebViewClient(webItem));
        webView.setWebChromeClient(new WindyRadarChromeClient(webItem));
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setMixedContentMode(0);
        // The name "android" is what the injected scripts use as window.android to reach
        // submitLayers.
        webView.addJavascriptInterface(webItem, "android");
    }

    @Override
    public final void onWebViewDetached(final BaseWebLayout.InnerWebView webView) {
        // The name must match the one registered in onWebViewAttached.
        webView.removeJavascriptInterface("android");
    }

    @Override
    public final ViewGroup createContainer() {
        return new WebMapContainer(getContext());
    }

    @Override
    public final void onExitFullscreen() {
        // Hides the first particles-layer element and points the button back at enterFullscreen
        // behind the fast-click check; visibility follows fullscreenVisible again.
        runJavascript("javascript:(function() {var el = document.getElementsByClassName('particles-layer')[0];el.style.display ='none';})();");
        binding.baseRadarMapBtnFullscreen.setOnClickListener(v -> {
            if (!ClickGuard.isFastClick()) {
                enterFullscreen();
            }
        });
        binding.baseRadarMapBtnFullscreen.setImageResource(R.drawable.base_ic_fullscreen);
        binding.baseRadarMapBtnFullscreen.setVisibility(fullscreenVisible ? VISIBLE : GONE);
    }

    @Override
    public final void onEnterFullscreen() {
        runJavascript("javascript:(function() {var el = document.getElementsByClassName('particles-layer')[0];el.style.display ='block';})();");
        binding.baseRadarMapBtnFullscreen.setOnClickListener(v -> {
            if (!ClickGuard.isFastClick()) {
                exitFullscreen();
            }
        });
        binding.baseRadarMapBtnFullscreen.setImageResource(R.drawable.base_ic_fullscreen_exit);
        // Forced visible, unlike onExitFullscreen, so the exit control shows even when the card
        // has hidden the button.
        binding.baseRadarMapBtnFullscreen.setVisibility(VISIBLE);
    }

    // Hides the page's own menu and reports every layer thumbnail back through submitLayers
    @Override
    public final void adjustPageElements() {
        // The script returns at once if plugins is already display none, which it sets after
        // finding more than nine thumbnails, so later runs report nothing. Otherwise it hides
        // plugins, clicks the first div of a "more centered" element if one exists, and reports
        // each nav's index, text, background and whether its class is exactly 'selected'.
        runJavascript("javascript:(function() {if(document.getElementById('plugins').style.display == 'none') return;document.getElementById('plugins').style.visibility = 'hidden';if (document.getElementsByClassName(\"more centered\").length != 0){document.getElementsByClassName(\"more centered\")[0].getElementsByTagName('div')[0].click();}var menuLayer = document.getElementsByClassName('overlay-thumbnails');var layers = menuLayer[0].getElementsByTagName('nav');for (var i = 0; i < layers.length; i++) {var title = layers[i].textContent;var isSelected = layers[i].className == 'selected';var bg = layers[i].getElementsByTagName('div')[0].style.backgroundImage;window.android.submitLayers(i, title, bg, isSelected);}if (layers.length > 9) document.getElementById('plugins').style.display = 'none';})();");
    }

    @JavascriptInterface
    public void submitLayers(final int position, final String title, final String bgImage, final boolean isSelected) {
        final String bg = bgImage.replace("url(\"..", "https://www.windy.com").replace("\")", "");
        final String key = bg.replace("https://www.windy.com/img/menu3/", "");
        // The layer key is the thumbnail's file name without extension
        final int dot = key.indexOf('.');
        if (dot < 0) return;
        final String layerKey = key.substring(0, dot);
        Log.d(TAG, "submitLayers: " + position + "." + layerKey + "." + title + ", isSelected=" + isSelected);

        // Dropping an entry with the same key before adding keeps one item per key when the script
        // runs again; the new item goes to the end with the newly reported position.
        synchronized (layers) {
            for (int i = 0; i < layers.size(); i++) {
                if (layers.get(i).key.equals(layerKey)) {
                    layers.remove(i);
                    break;
                }
            }
            layers.add(new LayerItem(title, position, layerKey, bg));
            if (isSelected) {
                currentLayerKey = layerKey;
            }
        }
    }

    private int getCurrentLayer() {
        switch (getSaveType()) {
            case "temp": return LAYER_TEMPERATURE;
            case "rain": return LAYER_RAIN;
            case "wind": return LAYER_WIND;
            default: return NO_LAYER;
        }
    }

    /**
     * Ids other than 1 to 3 do nothing. A layer already reported by submitLayers is selected
     * inside the loaded page without a reload; otherwise the key is saved and the page reloaded
     * with it, so setLayer(2) before any report saves "rain" and calls loadRadarUrl.
     */
    public void setLayer(final int layerId) {
        String layerKey = null;
        switch (layerId) {
            case LAYER_TEMPERATURE:
                layerKey = "temp";
                break;
            case LAYER_RAIN:
                layerKey = "rain";
                break;
            case LAYER_WIND:
                layerKey = "wind";
                break;
        }
        if (layerKey != null) {
            LayerItem foundItem = null;
            synchronized (layers) {
                for (LayerItem item : layers) {
                    if (item.key.equals(layerKey)) {
                        foundItem = item;
                        break;
                    }
                }
            }
            if (foundItem != null) {
                layerClickListener.onLayerSelected(foundItem);
            } else {
                setSaveType(layerKey);
                loadRadarUrl();
            }
        }
    }

    private static String getSaveType() {
        return ClickGuard.prefs.getString(SP_LAYER_KEY, DEFAULT_LAYER_KEY);
    }

    private static void setSaveType(final String type) {
        // Null or empty types are ignored, so the saved key is never replaced by an empty one.
        if (!TextUtils.isEmpty(type)) {
            ClickGuard.prefs.edit().putString(SP_LAYER_KEY, type).apply();
        }
    }

    public interface OnLayerChangedListener {
        void onLayerChanged(int layerId);
    }
}
