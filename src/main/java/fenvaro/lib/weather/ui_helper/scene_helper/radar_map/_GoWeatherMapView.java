/*
 * A ConstraintLayout that shows a radar map web page inside a RadarWebView, with native controls
 * for zoom, locate, refresh, map layer and fullscreen laid over it, and tracks a load state that
 * decides which of those controls are visible. loadMap builds the page address from latitude,
 * longitude and the layer saved in ClickGuard.prefs, marks the view as loading and schedules
 * LoadMapTask to retry after 15 seconds. When the page finishes, RadarWebViewClient injects
 * scripts that hide the site's header, search, zoom and settings panels, apply the saved layer and
 * push unit settings. It then runs a check script whose callbacks, checkPageSucceed and
 * checkPageFailed, move the state to loaded or failed through ShowButtonsTask and ShowFailureTask.
 * These steps share loadingState, settingsVisible, pendingPageCheck and the Runnable fields, and
 * updateButtonVisibility turns the load state into view visibility.
 */
package fenvaro.lib.weather.ui_helper.scene_helper.radar_map;

import app.radar3.CollapsePanelClickListener;
import app.radar3.CloudsLayerClickListener;
import app.radar3.ExpandPanelClickListener;
import app.radar3.HumidityLayerClickListener;
import app.radar3.AnimationAttachListener;
import app.radar3.MarkerAutoSearchClickListener;
import app.radar3.WindyRadarLongClickListener;
import app.radar3.WindyRadarResetClickListener;
import app.radar3.ZoomInClickListener;
import app.radar3.ZoomOutClickListener;
import app.radar3.RainLayerClickListener;
import app.radar3.SnowLayerClickListener;
import app.radar3.PressureLayerClickListener;
import app.radar3.ProgressRotationAnimatorListener;
import app.radar3.TempLayerClickListener;
import app.radar3.WindLayerClickListener;

import app.util2.AppConfig;

import app.util.ClickGuard;

import androidx.core.view.NestedScrollingParent;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.LinearInterpolator;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.fenvaro.weather.base.ApplicationWeatherBase;

import fenvaro.lib.weather.ui_helper.R;
import fenvaro.lib.weather.ui_helper.databinding.BaseViewGoWeatherMapWidgetsBinding;

import java.util.Locale;

public class _GoWeatherMapView extends ConstraintLayout {
    /**
     * Inflated in a field initializer, so the child views exist before the constructor body wires
     * them. Passing true attaches the layout as this view's own content.
     */
    public final BaseViewGoWeatherMapWidgetsBinding binding = BaseViewGoWeatherMapWidgetsBinding.inflate(LayoutInflater.from(getContext()), this, true);

    /**
     * Reads the saved layer id and falls back to "temp-layout" when none is stored. The value
     * lives under one fixed key in ClickGuard.prefs, so every instance shares it.
     */
    private static String getSaveType() {
        return ClickGuard.prefs.getString("_GoWeatherMapView_layer", "temp-layout");
    }
    /**
     * apply() writes to disk in the background but updates the in-memory preferences at once, so
     * an immediate getSaveType() already returns the new value.
     */
    private static void setSaveType(@NonNull String type) {
        ClickGuard.prefs.edit().putString("_GoWeatherMapView_layer", type).apply();
    }

    /**
     * Saves the layer before applying it, because applyLayer reads the layer back from preferences
     * rather than taking it as an argument. view.webView must already be set, since applyLayer
     * uses it without a null check.
     */
    public static void selectLayer(_GoWeatherMapView view, String type) {
        setSaveType(type);
        view.applyLayer();
    }

    /**
     * Each task is created once per view, so removeCallbacks cancels exactly the instance that was
     * posted earlier; a fresh Runnable would not match it.
     */
    public final LoadMapTask loadMapTask = new LoadMapTask(this);
    public final ShowButtonsTask showButtonsTask = new ShowButtonsTask(this);
    public final ShowFailureTask showFailureTask = new ShowFailureTask(this);

    public static final int ZERO;

    static {
        ZERO = 0;
    }

    // 1 = loading, 2 = failed, 3 = loaded
    public int loadingState = 0;
    /**
     * Chooses between the button strip and the settings panel, but only while loadingState is 3;
     * in every other state both stay hidden.
     */
    public boolean settingsVisible = false;

    public _GoWeatherMapView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // This runs while loadingState is still 0, so the thumbnail, buttons, settings, progress
        // bar and refresh group all start hidden.
        updateButtonVisibility();
        binding.baseRadarMapBtnLocate.setOnClickListener(new MarkerAutoSearchClickListener(this));
        binding.baseRadarMapBtnLocate.setOnLongClickListener(new WindyRadarLongClickListener(this));
        binding.baseRadarMapBtnRefresh.setOnClickListener(new WindyRadarResetClickListener(this));
        binding.baseRadarMapBtnZoomIn.setOnClickListener(new ZoomInClickListener(this));
        binding.baseRadarMapBtnZoomOut.setOnClickListener(new ZoomOutClickListener(this));

        // Every layer entry is the same included item layout, so its icon and label are filled in
        // here, entry by entry.
        binding.baseRadarMapBtnTypeTemp.baseRadarMapTypeIvIcon.setImageResource(R.drawable.base_radar_map_ic_temp);
        binding.baseRadarMapBtnTypeWind.baseRadarMapTypeIvIcon.setImageResource(R.drawable.base_radar_map_ic_wind);
        binding.baseRadarMapBtnTypeRain.baseRadarMapTypeIvIcon.setImageResource(R.drawable.base_radar_map_ic_rain);
        binding.baseRadarMapBtnTypeSnow.baseRadarMapTypeIvIcon.setImageResource(R.drawable.base_radar_map_ic_snow);
        binding.baseRadarMapBtnTypeHum.baseRadarMapTypeIvIcon.setImageResource(R.drawable.base_radar_map_ic_humidity);
        binding.baseRadarMapBtnTypeCloud.baseRadarMapTypeIvIcon.setImageResource(R.drawable.base_radar_map_ic_clouds);
        binding.baseRadarMapBtnTypePressure.baseRadarMapTypeIvIcon.setImageResource(R.drawable.base_radar_map_ic_pressure);

        binding.baseRadarMapBtnTypeTemp.baseRadarMapTypeTvType.setText(R.string.radar_layer_temp);
        binding.baseRadarMapBtnTypeWind.baseRadarMapTypeTvType.setText(R.string.radar_layer_wind);
        binding.baseRadarMapBtnTypeRain.baseRadarMapTypeTvType.setText(R.string.radar_layer_rain);
        binding.baseRadarMapBtnTypeSnow.baseRadarMapTypeTvType.setText(R.string.radar_layer_snow);
        binding.baseRadarMapBtnTypeHum.baseRadarMapTypeTvType.setText(R.string.radar_layer_hum);
        binding.baseRadarMapBtnTypeCloud.baseRadarMapTypeTvType.setText(R.string.radar_layer_cloud);
        binding.baseRadarMapBtnTypePressure.baseRadarMapTypeTvType.setText(R.string.radar_layer_pressure);

        binding.baseRadarMapBtnTypeTemp.getRoot().setOnClickListener(new TempLayerClickListener(this));
        binding.baseRadarMapBtnTypeWind.getRoot().setOnClickListener(new WindLayerClickListener(this));
        binding.baseRadarMapBtnTypeRain.getRoot().setOnClickListener(new RainLayerClickListener(this));
        binding.baseRadarMapBtnTypeSnow.getRoot().setOnClickListener(new SnowLayerClickListener(this));
        binding.baseRadarMapBtnTypeHum.getRoot().setOnClickListener(new HumidityLayerClickListener(this));
        binding.baseRadarMapBtnTypeCloud.getRoot().setOnClickListener(new CloudsLayerClickListener(this));
        binding.baseRadarMapBtnTypePressure.getRoot().setOnClickListener(new PressureLayerClickListener(this));
        binding.baseRadarMapBtnType.setOnClickListener(new ExpandPanelClickListener(this));
        binding.baseRadarMapBtnCloseSettings.setOnClickListener(new CollapsePanelClickListener(this));

        // progressAnimator is declared further down, but as a field initializer it is already
        // built at this point. It runs a value from 0 to 1 every 1500 ms at constant speed and
        // repeats without end.
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.setDuration(1500);
        progressAnimator.setRepeatCount(ValueAnimator.INFINITE);

        progressAnimator.addUpdateListener(new ProgressRotationAnimatorListener(this));
        // The animator is not started here; it is tied to the progress bar's attach state through
        // AnimationAttachListener.
        binding.baseRadarMapProgressBar.addOnAttachStateChangeListener(new AnimationAttachListener(this));
    }

    public final ValueAnimator progressAnimator = ValueAnimator.ofFloat(0, 1);

    /**
     * State 1 shows the thumbnail and the progress bar. State 2 shows the thumbnail and the
     * refresh group. State 3 shows only the button strip when settingsVisible is false, and only
     * the settings panel when it is true. State 0, or any other value, hides all five.
     */
    public final void updateButtonVisibility() {
        Log.d("_GoWeatherMapView", "_GoWeatherMapCardHelper.loadingCallback:loading=" + loadingState + ", settings=" + settingsVisible);
        binding.baseRadarMapIvThumb.setVisibility(loadingState == 1 || loadingState == 2 ? VISIBLE : GONE);
        binding.baseRadarMapDivBtn.setVisibility(loadingState == 3 && !settingsVisible ? VISIBLE : GONE);
        binding.baseRadarMapDivSettings.setVisibility(loadingState == 3 && settingsVisible ? VISIBLE : GONE);
        binding.baseRadarMapProgressBar.setVisibility(loadingState == 1 ? VISIBLE : GONE);
        binding.baseRadarMapGroupRefresh.setVisibility(loadingState == 2 ? VISIBLE : GONE);
    }

    /**
     * mapUrl only gates loadMap, which needs it non-empty, and appears in the log. The loaded
     * address is built from latitude, longitude and the saved layer, and those strings are
     * inserted as they are.
     */
    public String mapUrl;
    public String latitude;
    public String longitude;

    /**
     * Set by loadMap and cleared by the next onPageFinished, so the page check runs once per load.
     * While it is true, onReceivedError schedules no check of its own.
     */
    public boolean pendingPageCheck = false;

    /**
     * Does nothing when webView is null or mapUrl is empty, and loadingState is then left
     * unchanged.
     */
    public final void loadMap() {
        if (webView != null && !TextUtils.isEmpty(mapUrl)) {
            pendingPageCheck = true;
            loadingState = 1;
            updateButtonVisibility();
            // For example, the saved type "wind-layout" becomes overlay=wind, and latitude "52.5"
            // and longitude "13.4" fill the two %s slots unchanged.
            String str = "https://goweatherradar.com/radar-map?lat=%s&lng=%s&zoom=11&overlay=" + getSaveType().replace("-layout", "");
            String url = String.format(Locale.US, str, latitude, longitude);
            Log.d("_GoWeatherMapView", "_GoWeatherMapView.loadUrl:" + mapUrl + ", " + url);
            webView.loadUrl(url);
            // Removing the task before posting it keeps at most one retry pending. If no page
            // finishes within 15 seconds, LoadMapTask calls loadMap again, which reloads the page
            // and re-arms the timer. This repeats until onPageFinished cancels it.
            removeCallbacks(loadMapTask);
            postDelayed(loadMapTask, 15000);
        }
    }

    /**
     * The last layer id pushed into the page. It is null until the first applyLayer, so that first
     * call always goes ahead.
     */
    public String currentLayer;
    public final void applyLayer() {
        String currentType = getSaveType();
        // Returns without doing anything when the saved layer equals currentLayer, so a repeated
        // call sends no scripts and leaves the highlights as they are.
        if (!currentType.equals(currentLayer)) {
            currentLayer = currentType;
            // Calls the page's changeLayer with the full id, for example
            // changeLayer('rain-layout','none').
            webView.loadUrl("javascript:changeLayer('" + currentType + "','none');");
            // Hides every element with the class unit. Inside the element whose id is
            // unit-<layer>, it then shows only the unit whose data-unit matches
            // setting_obj['unit-<layer>'] and calls change_setting_action. It relies on jQuery and
            // those page globals.
            String script = "javascript:(function(){" + " $('.unit').hide();var cur_layout_id = '" + currentType +
                    "';console.log('cur_layout_id ' + cur_layout_id );var unit_id = \"#unit-\" + cur_layout_id + ' > .unit';console.log('unit_id ' + unit_id );$(unit_id).each(function(){var cur_unit = $(this).attr('data-unit');console.log('cur_unit ' + cur_unit );if(cur_unit == setting_obj['unit-' + cur_layout_id]){$(this).show();change_setting_action();}});" +
                    "})();";
            webView.loadUrl(script);

            // All seven highlights are cleared first, so exactly one is visible after the switch
            // below.
            binding.baseRadarMapBtnTypeTemp.baseRadarMapTypeIvBg.setVisibility(View.GONE);
            binding.baseRadarMapBtnTypeWind.baseRadarMapTypeIvBg.setVisibility(View.GONE);
            binding.baseRadarMapBtnTypeRain.baseRadarMapTypeIvBg.setVisibility(View.GONE);
            binding.baseRadarMapBtnTypeSnow.baseRadarMapTypeIvBg.setVisibility(View.GONE);
            binding.baseRadarMapBtnTypeHum.baseRadarMapTypeIvBg.setVisibility(View.GONE);
            binding.baseRadarMapBtnTypeCloud.baseRadarMapTypeIvBg.setVisibility(View.GONE);
            binding.baseRadarMapBtnTypePressure.baseRadarMapTypeIvBg.setVisibility(View.GONE);
            // An unrecognised id falls into the default branch and highlights temperature, while
            // the page has still received that id above. "pressure-layout", for example,
            // highlights pressure and sets the pressure drawable on the type button.
            switch (currentType) {
                case "temp-layout":
                default:
                    binding.baseRadarMapBtnTypeTemp.baseRadarMapTypeIvBg.setVisibility(View.VISIBLE);
                    binding.baseRadarMapBtnType.setImageResource(R.drawable.base_radar_map_ic_temp);
                    break;
                case "wind-layout":
                    binding.baseRadarMapBtnTypeWind.baseRadarMapTypeIvBg.setVisibility(View.VISIBLE);
                    binding.baseRadarMapBtnType.setImageResource(R.drawable.base_radar_map_ic_wind);
                    break;
                case "rain-layout":
                    binding.baseRadarMapBtnTypeRain.baseRadarMapTypeIvBg.setVisibility(View.VISIBLE);
                    binding.baseRadarMapBtnType.setImageResource(R.drawable.base_radar_map_ic_rain);
                    break;
                case "snow-layout":
                    binding.baseRadarMapBtnTypeSnow.baseRadarMapTypeIvBg.setVisibility(View.VISIBLE);
                    binding.baseRadarMapBtnType.setImageResource(R.drawable.base_radar_map_ic_snow);
                    break;
                case "humidity-layout":
                    binding.baseRadarMapBtnTypeHum.baseRadarMapTypeIvBg.setVisibility(View.VISIBLE);
                    binding.baseRadarMapBtnType.setImageResource(R.drawable.base_radar_map_ic_humidity);
                    break;
                case "clouds-layout":
                    binding.baseRadarMapBtnTypeCloud.baseRadarMapTypeIvBg.setVisibility(View.VISIBLE);
                    binding.baseRadarMapBtnType.setImageResource(R.drawable.base_radar_map_ic_clouds);
                    break;
                case "pressure-layout":
                    binding.baseRadarMapBtnTypePressure.baseRadarMapTypeIvBg.setVisibility(View.VISIBLE);
                    binding.baseRadarMapBtnType.setImageResource(R.drawable.base_radar_map_ic_pressure);
                    break;
            }
        }
    }

    /**
     * fullscreenListener and fullscreenVisible keep the caller's choices so exitFullscreen can
     * restore them. A non-null originalParent marks that the view has been moved out of its own
     * parent.
     */
    public View.OnClickListener fullscreenListener;
    public boolean fullscreenVisible = true;
    public ViewGroup originalParent;
    public ViewGroup.LayoutParams originalLayoutParams;
    public int originalIndex;

    /**
     * Does nothing unless originalParent was recorded.
     */
    public final void exitFullscreen() {
        if (originalParent == null) {
            return;
        }

        // The view must leave its current container first, because a View can have only one parent
        // and addView throws if it already has one.
        ViewGroup container = (ViewGroup) getParent();
        container.removeView(this);

        binding.baseRadarMapBtnFullscreen.setVisibility(fullscreenVisible ? VISIBLE : GONE);

        // Re-inserted at the recorded index with the recorded layout params, which restores its
        // earlier place among its siblings.
        originalParent.addView(this, originalIndex, originalLayoutParams);
        binding.baseRadarMapBtnFullscreen.setOnClickListener(fullscreenListener);
        binding.baseRadarMapBtnFullscreen.setImageResource(R.drawable.base_ic_fullscreen);

        // Clearing these returns to the normal state, in which the two setters below apply their
        // values to the button directly.
        originalParent = null;
        originalIndex = -1;
        originalLayoutParams = null;
    }

    /**
     * While the view is moved, the listener is only stored, and exitFullscreen installs it later.
     */
    public void setFullscreenFunction(@Nullable View.OnClickListener listener) {
        fullscreenListener = listener;
        if (originalParent == null) {
            binding.baseRadarMapBtnFullscreen.setOnClickListener(fullscreenListener);
        }
    }

    /**
     * Visibility is deferred the same way while the view is moved.
     */
    public void setFullscreenVisible(boolean visible) {
        fullscreenVisible = visible;
        if (originalParent == null) {
            binding.baseRadarMapBtnFullscreen.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * Assigned from outside and null until then. loadMap and the client callbacks check it for
     * null; applyLayer and the hide helpers do not.
     */
    public RadarWebView webView;

    /**
     * Builds a javascript: URL that logs the id and sets style.display to none on the element with
     * that id. The id goes into a quoted string as it is.
     */
    public final void hideElementById(@NonNull String id) {
        String script = "javascript:(function(){" + " console.log('hide:" + id +
                "');document.getElementById('" + id +
                "').style.display='" + "none" +
                "';})();";
        webView.loadUrl(script);
    }
    /**
     * Hides every element with the class. When nothing matches, the loop runs zero times.
     */
    public final void hideElementsByClass(@NonNull String className) {
        String script = "javascript:(function(){" + " console.log('hide:" + className +
                "');var ele = document.getElementsByClassName('" + className +
                "');for (i = 0; i < ele.length; i++) {ele[i].style.display='" + "none" +
                "';}})();";
        webView.loadUrl(script);
    }

    public static final class RadarWebViewClient extends WebViewClient {
        public RadarWebViewClient(@NonNull _GoWeatherMapView delegate) {
            super();
            this.delegate = delegate;
        }

        public final _GoWeatherMapView delegate;

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.d("_GoWeatherMapView", "onPageStarted: url=" + url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.d("_GoWeatherMapView", "onPageFinished: url=" + url);
            // ShowFailureTask loads about:blank after a failure. Returning here stops that blank
            // page from triggering the injections and another page check.
            if ("about:blank".equals(url)) {
                return;
            }

            // The order is fixed: hide the site's own panels, stretch the map to full height,
            // widen the timeline bar, apply the layer, then push the unit settings and redraw.
            if (delegate.webView != null) {
                delegate.hideElementById("headRadar");
                delegate.hideElementById("search_box");
                delegate.hideElementById("zoom_box");
                delegate.hideElementById("expand_box");
                delegate.hideElementsByClass("map_info_container");
                delegate.hideElementsByClass("setting_wrapper");
                // Hides the first element with the class container and collapses the first div
                // inside header_home to zero height.
                delegate.webView.loadUrl("javascript:(function(){ " +
                        "document.getElementsByClassName('container')[0].style.display='none';" +
                        "document.getElementById('header_home').getElementsByTagName('div')[0].style.height='0px'" +
                        "})();");
                delegate.webView.loadUrl("javascript:(function(){ console.log('resetMap:');document.getElementById('map').style.height='100%';})();");
                delegate.webView.loadUrl("javascript:(function(){ console.log('resetTimeBar:');document.getElementsByClassName('timeline-bar')[0].style.left='10px';" +
                        "document.getElementsByClassName('timeline-bar')[0].style.right='10px';" +
                        "document.getElementsByClassName('timeline-bar')[0].style.width='100%';})();");

                // Pushes the saved layer into the freshly loaded page. Scripts are sent only when
                // the saved type differs from currentLayer.
                delegate.applyLayer();

                // temperatureUnit 0 gives "c" and any other value gives "f". windUnit 1 gives
                // "mph", 2 gives "ms" and any other value keeps "kmh". Rain and snow are always
                // "mm".
                String tempTemperature = AppConfig.isTwentyFourHour() ? "24h" : "12h";
                String unitTemp = AppConfig.temperatureUnit() == 0 ? "c" : "f";
                String windUnit = "kmh";
                int windUnitKey = AppConfig.windUnit();
                switch (windUnitKey) {
                    case 1:
                        windUnit = "mph";
                        break;
                    case 2:
                        windUnit = "ms";
                        break;
                }
                String unitRain = "mm";
                // Writes each unit into the page's setting_obj global; with wind key 1, for
                // example, setting_obj['unit-wind-layout'] becomes 'mph'. The timezone comes from
                // the page's get_client_timezone, and the language is fixed to en.
                String script = "javascript:(function(){" +
                        " setting_obj['unit-temp-layout'] = '" + unitTemp +
                        "';setting_obj['unit-rain-layout'] = '" + unitRain +
                        "';setting_obj['unit-snow-layout'] = '" + unitRain +
                        "';setting_obj['unit-wind-layout'] = '" + windUnit +
                        "';setting_obj['unit-pressure-layout'] = 'hpa" +
                        "';setting_obj['unit-humidity-layout'] = 'percent" +
                        "';setting_obj['unit-clouds-layout'] = 'mm" +
                        "';setting_obj['unit-height-layout'] = 'm" +
                        "';setting_obj['unit-distance-layout'] = 'km" +
                        "';setting_obj['unit-time-layout'] = '" + tempTemperature +
                        "';setting_obj['unit-timezone-layout'] = get_client_timezone()" +
                        ";setting_obj['unit-language-layout'] = 'en'" +
                        ";})();";
                delegate.webView.loadUrl(script);
                // redrawUnit and changeHourSetting run after setting_obj is filled, so they read
                // the new values.
                delegate.webView.loadUrl("javascript:redrawUnit();");
                delegate.webView.loadUrl("javascript:changeHourSetting();");
            }

            // Only the first finish after loadMap runs this block. It cancels the 15-second retry,
            // clears the flag and arms ShowFailureTask one second ahead, as a fallback in case
            // neither callback arrives.
            if (delegate.pendingPageCheck) {
                delegate.removeCallbacks(delegate.loadMapTask);
                delegate.pendingPageCheck = false;
                delegate.postDelayed(delegate.showFailureTask, 1000);
                if (delegate.webView != null) {
                    // If an element with id map exists, the page calls checkPageSucceed through
                    // its window.android object; otherwise it calls checkPageFailed. Either one
                    // cancels the one-second fallback.
                    delegate.webView.loadUrl("javascript:(function(){ " +
                            "console.log('checkPage:');" +
                            "var map = document.getElementById('map');" +
                            "if(map){window.android.checkPageSucceed();}else{window.android.checkPageFailed();}" +
                            "})();");
                }
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true keeps the WebView from opening any URL that contains the checked host
            // string; every other URL loads inside the WebView.
            return url.contains("www.ecmwf.int");
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // While the flag is still true, the check will come from onPageFinished, so nothing is
            // scheduled here. Otherwise the same fallback and check script are queued as after a
            // finished page.
            if (!delegate.pendingPageCheck) {
                delegate.postDelayed(delegate.showFailureTask, 1000);
                if (delegate.webView != null) {
                    delegate.webView.loadUrl("javascript:(function(){ " +
                            "console.log('checkPage:');" +
                            "var map = document.getElementById('map');" +
                            "if(map){window.android.checkPageSucceed();}else{window.android.checkPageFailed();}" +
                            "})();");
                }
            }

            ApplicationWeatherBase application = ClickGuard.app;
        }
    }

    /**
     * Sends page console output, including the console.log calls in the injected scripts, to
     * Logcat. Returning true marks each message as handled.
     */
    public static final class RadarChromeClient extends WebChromeClient {
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            Log.d("_GoWeatherMapView", "_GoWeatherMapView.onConsoleMessage: " + consoleMessage.message());
            return true;
        }
    }

    public static final class RadarWebView extends WebView {

        public RadarWebView(Context context) {
            super(context);
        }

        /**
         * True if any ancestor is a ViewPager or NestedScrollingParent; the walk stops at the first
         * parent that is not a ViewGroup.
         */
        public static boolean isInsideViewPager(@NonNull View view) {
            // Climbs one parent per call. For example, WebView, then FrameLayout, then ViewPager
            // returns true on the second step.
            ViewParent parent = view.getParent();
            if (parent instanceof ViewPager || parent instanceof NestedScrollingParent) {
                return true;
            } else if (parent instanceof ViewGroup) {
                return isInsideViewPager((View) parent);
            } else {
                return false;
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // At the start of each gesture, it asks its ancestors not to intercept touches
                    // when it sits inside a pager or nested scroller, so drags reach the map.
                    // Outside one, it passes false.
                    requestDisallowInterceptTouchEvent(isInsideViewPager(this));
                    break;

            }

            return super.onTouchEvent(ev);
        }
    }

    /**
     * Page JavaScript calls this on a WebView background thread, so the UI change is posted to the
     * main thread. The pending failure fallback is cancelled first.
     */
    @JavascriptInterface
    public void checkPageSucceed() {
        removeCallbacks(showFailureTask);
        post(showButtonsTask);
    }

    @JavascriptInterface
    public void checkPageFailed() {
        removeCallbacks(showFailureTask);
        // Cancels the delayed copy and posts the failure right away, so the failure is shown once
        // and without the one-second wait.
        post(showFailureTask);
    }

    public static final class LoadMapTask implements Runnable {

        public LoadMapTask(@NonNull _GoWeatherMapView thiz) {
            this.thiz = thiz;
        }

        public final _GoWeatherMapView thiz;

        @Override
        public void run() {
            // Runs 15 seconds after loadMap posted it, unless cancelled, and restarts the load.
            thiz.loadMap();
        }

    }

    public static final class ShowButtonsTask implements Runnable {

        public ShowButtonsTask(@NonNull _GoWeatherMapView thiz) {
            this.thiz = thiz;
        }

        public final _GoWeatherMapView thiz;

        @Override
        public void run() {
            // Moves to state 3, which shows the button strip or the settings panel.
            thiz.loadingState = 3;
            thiz.updateButtonVisibility();
        }
    }

    public static final class ShowFailureTask implements Runnable {

        public ShowFailureTask(@NonNull _GoWeatherMapView thiz) {
            this.thiz = thiz;
        }

        public final _GoWeatherMapView thiz;

        @Override
        public void run() {
            // State 2 shows the thumbnail and the refresh group. Loading about:blank clears the
            // page, and since onPageFinished ignores that URL, no new check starts.
            thiz.loadingState = 2;
            thiz.updateButtonVisibility();
            if (thiz.webView != null) {
                thiz.webView.loadUrl("about:blank");
            }
        }
    }

}
