/*
 * Hosts a radar map page inside an alert scene: the constructor inflates the layout, sets it as
 * the root view and registers a lifecycle callback on the main thread. The callback builds the
 * map's web view on create and tears it down on destroy, while onPageSelected reloads the map
 * whenever the selected alert group moves to another location. A fullscreen button opens a dialog
 * fragment that reaches the same map view through a static weak reference.
 */
package app.radar3;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import fenvaro.lib.weather.ui_helper.databinding.BaseViewGoWeatherRadarMapPageBinding;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._GoWeatherMapView;

import scene.BaseAlertScene;
import widget.LifecycleHelper;
import app.util.ClickGuard;
import app.updates.WeatherData;
import model.LocationInfo;
import app.dialog.RadarMapDialogFragment;

import java.lang.ref.WeakReference;
import java.util.Locale;

public final class RadarMapHelper extends BaseAlertScene {
    /**
     * Only onCreate and onDestroy do work, and both guard on mapView.webView, so a repeated create
     * or destroy changes nothing.
     */
    public final LifecycleHelper lifecycleCallback = new LifecycleHelper("RadarMapHelper." + this) {
        @Override
        public void onCreate() {
            _GoWeatherMapView mapView = binding.baseViewRadarMapMapView;
            if (mapView.webView == null) {
                _GoWeatherMapView.RadarWebView webView;
                // Construction can throw when the system web view cannot be created; the error is
                // logged and the map stays without a web view instead of crashing.
                try {
                    webView = new _GoWeatherMapView.RadarWebView(mapView.getContext());
                } catch (Throwable e) {
                    Log.e("_GoWeatherMapView", "create: ", e);
                    webView = null;
                }
                if (webView != null) {
                    mapView.webView = webView;
                    // Both dimensions are then set to MATCH_PARENT so the web view fills the map
                    // container; index 0 places it beneath the container's other children.
                    ViewGroup.MarginLayoutParams params = new ConstraintLayout.LayoutParams(0, 0);
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    mapView.addView(mapView.webView, 0, params);
                    mapView.webView.setWebViewClient(new _GoWeatherMapView.RadarWebViewClient(mapView));
                    mapView.webView.setWebChromeClient(new _GoWeatherMapView.RadarChromeClient());
                    WebSettings settings = mapView.webView.getSettings();
                    // JavaScript must be on for the map page and for every injected script;
                    // mixed-content compatibility lets the secure page load some insecure
                    // resources, as a modern browser would.
                    settings.setJavaScriptEnabled(true);
                    settings.setBlockNetworkImage(false);
                    settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                    // The map view itself is exposed to page scripts as window.android, and
                    // loadMap runs only after the clients and interface are in place so the first
                    // page already uses them.
                    mapView.webView.addJavascriptInterface(mapView, "android");
                    mapView.loadMap();
                }
            }
        }

        @Override
        public void onDestroy() {
            _GoWeatherMapView mapView = binding.baseViewRadarMapMapView;
            // Teardown order: detach the script bridge and clients first so no callback reaches
            // the map view during shutdown, stop loading, cancel the three posted tasks, then
            // destroy and null the web view so a later onCreate can rebuild it.
            if (mapView.webView != null) {
                if (mapView.pendingPageCheck) {
                    mapView.pendingPageCheck = false;
                }
                mapView.webView.removeJavascriptInterface("android");
                mapView.webView.setWebViewClient(null);
                mapView.webView.setWebChromeClient(null);
                mapView.webView.stopLoading();
                mapView.removeCallbacks(mapView.loadMapTask);
                mapView.removeCallbacks(mapView.showButtonsTask);
                mapView.removeCallbacks(mapView.showFailureTask);
                mapView.webView.destroy();
                mapView.webView = null;
            }
        }

        @Override
        public void onPause() {

        }

        @Override
        public void onResume() {

        }

        @Override
        public void onStart() {

        }

        @Override
        public void onStop() {

        }
    };
    public final BaseViewGoWeatherRadarMapPageBinding binding;
    public final FragmentActivity activity;
    public final androidx.lifecycle.LifecycleOwner lifecycleOwner;
    public LocationInfo location;

    public RadarMapHelper(ViewGroup parent, androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        binding = BaseViewGoWeatherRadarMapPageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, true);
        // activity stays null when the context is not a FragmentActivity, which makes the
        // fullscreen button do nothing.
        if (parent.getContext() instanceof FragmentActivity) {
            activity = (FragmentActivity) parent.getContext();
        } else {
            activity = null;
        }
        this.lifecycleOwner = lifecycleOwner;
        setRootView(binding.getRoot());
        // Lifecycle observers must be added on the main thread, so construction on another thread
        // posts the registration instead; until it runs, no lifecycle event reaches the callback.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            lifecycleCallback.observe(lifecycleOwner);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    lifecycleCallback.observe(lifecycleOwner);
                }
            });
        }
        // Hides the fullscreen control; its click handler is still installed below.
        binding.baseViewRadarMapMapView.setFullscreenVisible(false);
        binding.baseViewRadarMapMapView.setFullscreenFunction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // Fullscreen needs a location already chosen by onPageSelected and a host activity
                // to supply the fragment manager.
                if (location == null) {
                    return;
                }
                if (activity == null) {
                    return;
                }
                // The dialog gets the map view through a static weak reference rather than an
                // argument, so the reference does not keep the view alive.
                RadarMapDialogFragment.mapRef = new WeakReference<>(binding.baseViewRadarMapMapView);
                RadarMapDialogFragment radarMapDialogFragment = new RadarMapDialogFragment();
                radarMapDialogFragment.show(activity.getSupportFragmentManager(), "RadarMapDialogFragment");
            }
        });
    }

    @Override
    public void registerBackHandler() {}

    @Override
    public void stopAnimations() {}

    @Override
    public void onPageSelected(int index) {
        // A missing group, or one whose location equals the current one, leaves the map alone, so
        // reselecting a page for the same location does not reload it.
        WeatherData g = ClickGuard.alertManager.getAlertGroup(index);
        if (g != null && !g.getLocation().equals(location)) {
            location = g.getLocation();
            _GoWeatherMapView mapView = binding.baseViewRadarMapMapView;
            mapView.mapUrl = location.cityName;
            // Five decimals under Locale.US keep a dot as decimal separator whatever the device
            // locale; for example 51.5074 becomes "51.50740".
            mapView.latitude = String.format(Locale.US, "%.5f", location.latitude);
            mapView.longitude = String.format(Locale.US, "%.5f", location.longitude);
            mapView.loadMap();
        }
    }

    @Override
    public void applyAccentColor(int index) {}
}
