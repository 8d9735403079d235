package fenvaro.lib.weather.ui_helper.google_map;

import lifecycle.LifecycleHelper;

import a5.a_2;
import a5.c_2;
import a5.j_2;
import a5.k_2;

import android.os.StrictMode;

import com.google.android.gms.maps.MapView;

/**
 * Forwards LifecycleHelper callbacks to the MapView inside gmsMapView through its field C.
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
        a_2 mapActivityDelegate = mapView.C;
        // Map creation may touch disk, so relax the strict mode policy for this call
        StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy).permitAll().build());
        try {
            mapActivityDelegate.getClass();
            mapActivityDelegate.d(null, new a5.g_2(mapActivityDelegate, null));
            if (mapActivityDelegate.a == null) {
                a_2.b(mapView);
            }
        } finally {
            // Restored in finally so the relaxed policy never outlives this call, even when map
            // creation throws.
            StrictMode.setThreadPolicy(threadPolicy);
        }
    }

    @Override
    public final void onDestroy() {
        a_2 mapActivityDelegate = this.gmsMapView.mapView.C;
        c_2 lifecycleDelegate = mapActivityDelegate.a;
        // Pause, stop and destroy use lifecycleDelegate directly when it exists and otherwise call
        // c with a code. Start and resume always go through d.
        if (lifecycleDelegate != null) {
            lifecycleDelegate.onDestroy();
        } else {
            mapActivityDelegate.c(0x1);
        }
    }

    @Override
    public final void onPause() {
        a_2 mapActivityDelegate = this.gmsMapView.mapView.C;
        c_2 lifecycleDelegate = mapActivityDelegate.a;
        if (lifecycleDelegate != null) {
            lifecycleDelegate.onPause();
        } else {
            mapActivityDelegate.c(0x5);
        }
    }

    @Override
    public final void onResume() {
        a_2 mapActivityDelegate = this.gmsMapView.mapView.C;
        mapActivityDelegate.getClass();
        mapActivityDelegate.d(null, new k_2(mapActivityDelegate));
    }

    @Override
    public final void onStart() {
        a_2 mapActivityDelegate = this.gmsMapView.mapView.C;
        mapActivityDelegate.getClass();
        mapActivityDelegate.d(null, new j_2(mapActivityDelegate));
    }

    @Override
    public final void onStop() {
        a_2 mapActivityDelegate = this.gmsMapView.mapView.C;
        c_2 lifecycleDelegate = mapActivityDelegate.a;
        if (lifecycleDelegate != null) {
            lifecycleDelegate.onStop();
        } else {
            mapActivityDelegate.c(0x4);
        }
    }
}
