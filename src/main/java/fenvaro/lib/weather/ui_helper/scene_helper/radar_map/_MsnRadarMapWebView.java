package fenvaro.lib.weather.ui_helper.scene_helper.radar_map;

import app.radar2.LayerItem;
import app.radar2.LayerPickerDialog;

import app.radar3.DebugUrlClickListener;
import app.radar3.LayerDialogClickListener;
import app.radar3.LocateClickListener;
import app.radar3.MapActionClickListener;
import app.radar3.RadarWebChromeClient;
import app.radar3.RadarWebViewClient;
import app.radar3.RefreshClickListener;

import app.updates.WeatherData;
import app.util.ClickGuard;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import com.fenvaro.weather.R;

import fenvaro.lib.weather.ui_helper.databinding.BaseViewWindyRadarMapWidgetBinding;

import model.LocationInfo;

import webwidget.BaseWebLayout;
import webwidget.WebMapContainer;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Shows the MSN weather map at the city on the saved layer (temperature, precipitation, wind or
 * any the page offers). The page reports its layer buttons back through submitLayers; a picked
 * layer is clicked in the page, and the holder is told which of its three buttons to mark.
 */
public class _MsnRadarMapWebView extends BaseWebLayout {
    private static final String TAG = "_MsnRadarMapWebView";
    private static final String SP_LAYER_KEY = "_MsnRadarMapWebView_layer";
    private static final String DEFAULT_LAYER_KEY = "wind";

    public final BaseViewWindyRadarMapWidgetBinding binding = BaseViewWindyRadarMapWidgetBinding.inflate(LayoutInflater.from(getContext()), this, true);
    public final ArrayList<LayerItem> layers = new ArrayList<>();
    public String selectedLayer = getSaveType();
    public LocationInfo location;
    public String latitude;
    public String longitude;
    public String locationQuery;
    /** The unit the page's switch is on; the page opens in Fahrenheit. */
    public boolean celsius;
    public boolean fullscreenVisible = true;
    public OnLayerChangedListener layerChangedListener;

    /** Saves the picked layer and clicks its button in the page, so no reload is needed. */
    public final LayerPickerDialog.LayerSelectListener layerClickListener = layer -> {
        selectedLayer = layer.key;
        setSaveType(layer.key);
        runScript("javascript:(function(){var layerItems = document.getElementsByClassName('groupButton-DS-EntryPoint1-1');layerItems[" + layer.index + "].click();})();");
        notifyLayerChanged();
    };

    public _MsnRadarMapWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding.baseRadarMapBtnFullscreen.setOnClickListener(new MapActionClickListener(this));
        binding.baseRadarMapBtnFullscreen.setImageResource(R.drawable.base_ic_fullscreen);
        binding.baseRadarMapBtnType.setOnClickListener(new LayerDialogClickListener(this));
        binding.baseRadarMapBtnLocate.setOnClickListener(new LocateClickListener(this));
        binding.baseJmaWebBtnRefresh.setOnClickListener(new RefreshClickListener(this));
        binding.baseRadarMapTvDebugUrl.setOnClickListener(new DebugUrlClickListener(this));
    }

    /** The page's loc parameter for a place: its coordinates as Base64 JSON. */
    public static String toLocationQuery(String latitude, String longitude) {
        String json = "{\"y\":" + latitude + ",\"x\":" + longitude + "}";
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    public final WebView getWebView() {
        return webView;
    }

    public final void runScript(String script) {
        runJavascript(script);
    }

    /** The fullscreen button: in and out of fullscreen. */
    public final void performAction() {
        if (isFullscreen()) {
            exitFullscreen();
        } else {
            enterFullscreen();
        }
    }

    public void setFullscreenBtnVisible(boolean visible) {
        fullscreenVisible = visible;
        if (!isFullscreen()) {
            binding.baseRadarMapBtnFullscreen.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /** The listener is told the shown layer at once and at every change. */
    public void setOnLayerChangedListener(OnLayerChangedListener listener) {
        layerChangedListener = listener;
        notifyLayerChanged();
    }

    /** Ignores null data and the city already shown. */
    public void setWeatherData(WeatherData weatherData) {
        if (weatherData == null || weatherData.getLocation().equals(location)) {
            return;
        }
        location = weatherData.getLocation();
        latitude = String.format(Locale.US, "%.5f", location.latitude);
        longitude = String.format(Locale.US, "%.5f", location.longitude);
        locationQuery = toLocationQuery(latitude, longitude);
        reloadMap();
    }

    /** Opens the page on the saved layer; the same address is reloaded. */
    public final void reloadMap() {
        if (locationQuery == null) {
            return;
        }
        String url = "https://www.msn.com/en-us/weather/maps/" + getSaveType() + "/in-undefined?loc=" + locationQuery;
        if (url.equals(getCurrentUrl())) {
            reload();
        } else {
            loadUrl(url);
        }
        Log.d(TAG, "url=" + url);
    }

    /** 1 temperature, 2 precipitation, 3 wind; a layer the page reported is clicked in place. */
    public void setLayer(int layerId) {
        String key = layerId == 1 ? "temperature" : layerId == 2 ? "precipitation" : layerId == 3 ? "wind" : null;
        if (key == null) {
            return;
        }
        LayerItem found = null;
        synchronized (layers) {
            for (LayerItem item : layers) {
                if (item.key.equals(key)) {
                    found = item;
                    break;
                }
            }
        }
        if (found != null) {
            layerClickListener.onLayerSelected(found);
        } else {
            selectedLayer = key;
            setSaveType(key);
            reloadMap();
            notifyLayerChanged();
        }
    }

    public final void notifyLayerChanged() {
        if (layerChangedListener != null) {
            String key = selectedLayer;
            layerChangedListener.onLayerChanged("temperature".equals(key) ? 1 : "precipitation".equals(key) ? 2 : "wind".equals(key) ? 3 : 0);
        }
    }

    /** Called by the page on a web view thread: one entry per layer key. */
    @JavascriptInterface
    public void submitLayers(int index, String name, String type, String bg, boolean selected) {
        String iconUrl = bg == null ? "" : bg.replace("url(\"", "").replace("\")", "");
        synchronized (layers) {
            for (int i = 0; i < layers.size(); i++) {
                if (layers.get(i).key.equals(type)) {
                    layers.remove(i);
                    break;
                }
            }
            layers.add(new LayerItem(name, index, type, iconUrl));
        }
        if (selected) {
            post(() -> {
                if (!type.equals(selectedLayer)) {
                    selectedLayer = type;
                    notifyLayerChanged();
                }
            });
        }
    }

    @Override
    public final void onWebViewAttached(InnerWebView webView) {
        webView.setWebViewClient(new RadarWebViewClient(this));
        webView.setWebChromeClient(new RadarWebChromeClient(this));
        webView.addJavascriptInterface(this, "android");
    }

    @Override
    public final void onWebViewDetached(InnerWebView webView) {
        webView.removeJavascriptInterface("android");
    }

    @Override
    public final ViewGroup createContainer() {
        return new WebMapContainer(getContext());
    }

    @Override
    public final void onEnterFullscreen() {
        binding.baseRadarMapBtnFullscreen.setImageResource(R.drawable.base_ic_fullscreen_exit);
        binding.baseRadarMapBtnFullscreen.setVisibility(VISIBLE);
    }

    @Override
    public final void onExitFullscreen() {
        binding.baseRadarMapBtnFullscreen.setImageResource(R.drawable.base_ic_fullscreen);
        binding.baseRadarMapBtnFullscreen.setVisibility(fullscreenVisible ? VISIBLE : GONE);
    }

    /** The chrome client tidies the page while it loads; nothing is left for the end. */
    @Override
    public final void adjustPageElements() {
    }

    @Override
    public final boolean handleBackPress() {
        return false;
    }

    private static String getSaveType() {
        return ClickGuard.prefs.getString(SP_LAYER_KEY, DEFAULT_LAYER_KEY);
    }

    private static void setSaveType(String type) {
        if (!TextUtils.isEmpty(type)) {
            ClickGuard.prefs.edit().putString(SP_LAYER_KEY, type).apply();
        }
    }

    public interface OnLayerChangedListener {
        void onLayerChanged(int layerId);
    }
}
