/*
 * Ties a _GmsMapView's MapView to the host lifecycle. Each LifecycleHelper callback calls the
 * MapView method of the same name, so the map only draws and updates while the host drives these
 * callbacks in order.
 */
package fenvaro.lib.weather.ui_helper.google_map;

import widget.LifecycleHelper;

import android.os.StrictMode;

import com.google.android.gms.maps.MapView;

/**
 * Forwards LifecycleHelper callbacks to the MapView inside gmsMapView.
 */
public final class GmsMapLifecycle extends LifecycleHelper {
    public final _GmsMapView gmsMapView;

    public GmsMapLifecycle(_GmsMapView _GmsMapView) {
        super("GmsMapView");
        this.gmsMapView = _GmsMapView;
    }

    @Override
    public final void onCreate() {
        MapView mapView = this.gmsMapView.mapView;
        // Map creation may touch disk, so relax the strict mode policy for this call
        StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy).permitAll().build());
        try {
            // Passing null means no saved map state is restored on creation.
            mapView.onCreate(null);
        } finally {
            // Restoring in finally puts the old policy back even if map creation throws.
            StrictMode.setThreadPolicy(threadPolicy);
        }
    }

    @Override
    public final void onDestroy() {
        this.gmsMapView.mapView.onDestroy();
    }

    @Override
    public final void onPause() {
        this.gmsMapView.mapView.onPause();
    }

    @Override
    public final void onResume() {
        this.gmsMapView.mapView.onResume();
    }

    @Override
    public final void onStart() {
        this.gmsMapView.mapView.onStart();
    }

    @Override
    public final void onStop() {
        this.gmsMapView.mapView.onStop();
    }
}
