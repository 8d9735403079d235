/*
 * Shows a small non-interactive map of earthquakes around the location of the currently selected
 * alert page. The constructor inflates the card and, on the main thread, requests the map and
 * attaches the map view's lifecycle helper; EarthquakeMapCardCallback then stores googleMap and
 * markerHelper and calls updateMapMarkers. onPageSelected stores the page's WeatherData and also
 * calls updateMapMarkers, which returns early until both data and map exist, so whichever arrives
 * second does the first draw. The helper is cleared and the camera moved only when the location id
 * differs from the one drawn last.
 */
package app.alert;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.fenvaro.weather.base.ApplicationWeatherBase;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import scene.BaseAlertScene;
import widget.LifecycleHelper;
import app.alert.map.MapMarkerHelper;
import logging.DebugLog;
import app.util.ClickGuard;
import app.updates.WeatherData;
import model.Earthquake;
import model.LocationInfo;

import fenvaro.lib.weather.ui_helper.databinding.BaseViewEarthquakeCardBinding;

import java.util.ArrayList;
import java.util.Locale;

public final class EarthquakeMapCard extends BaseAlertScene {
    public final BaseViewEarthquakeCardBinding binding;
    public final LifecycleOwner lifecycleOwner;
    public WeatherData quakeData;

    public GoogleMap googleMap;
    public MapMarkerHelper markerHelper;

    public boolean dataChanged = false;
    /**
     * Location id of the last drawn data; because it starts at 0, a first location whose id is 0
     * counts as unchanged and gets no clear or camera move.
     */
    public int lastDataVersion = 0;

    public EarthquakeMapCard(ViewGroup parent, LifecycleOwner lifecycleOwner) {
        binding = BaseViewEarthquakeCardBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, true);
        this.lifecycleOwner = lifecycleOwner;
        setRootView(binding.getRoot());

        // The map has to be set up on the main thread
        if (Looper.getMainLooper() == Looper.myLooper()) {
            binding.baseGoogleMapGmsMapView.mapView.getMapAsync(new EarthquakeMapCardCallback(this));
            LifecycleHelper lifecycle = binding.baseGoogleMapGmsMapView.lifecycleHelper;
            // The helper is attached only while it has no lifecycle yet, so repeated setup does
            // not attach it twice.
            if (lifecycle.lifecycle == null) {
                lifecycle.attach(lifecycleOwner);
            }
        } else {
            // Off the main thread the same setup is posted to the main looper and runs later, so
            // googleMap stays null at least until then.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public final void run() {
                    EarthquakeMapCard holder = EarthquakeMapCard.this;
                    BaseViewEarthquakeCardBinding sub = holder.binding;
                    sub.baseGoogleMapGmsMapView.mapView.getMapAsync(new EarthquakeMapCardCallback(holder));
                    LifecycleHelper lifecycle = sub.baseGoogleMapGmsMapView.lifecycleHelper;
                    if (lifecycle.lifecycle == null) {
                        lifecycle.attach(holder.lifecycleOwner);
                    }
                }
            });
        }
    }

    @Override
    public final void registerBackHandler() {
    }

    @Override
    public final void stopAnimations() {
    }

    @Override
    public final void onPageSelected(int position) {
        // ClickGuard.dataSource supplies the WeatherData for this page index.
        quakeData = ClickGuard.dataSource.getAlertGroup(position);
        updateMapMarkers();
    }

    @Override
    public final void applyAccentColor(int color) {
        binding.baseGoogleMapGmsMapView.setProgressBarDark(false);
    }

    public final void updateMapMarkers() {
        if (quakeData == null || googleMap == null) {
            return;
        }
        // Compares location ids, so switching to a page for another location counts as changed,
        // while a refresh for the same location does not.
        dataChanged = lastDataVersion != quakeData.getLocation().id;
        lastDataVersion = quakeData.getLocation().id;
        if (quakeData == null || googleMap == null) return;
        // A nonzero checkUpdate result triggers a request for fresh earthquake data; this pass
        // still draws the list held now.
        if ((quakeData.checkUpdate(WeatherData.UPDATE_EARTHQUAKES)) != 0) {
            quakeData.requestUpdate(WeatherData.UPDATE_EARTHQUAKES, false);
        }
        if (dataChanged) {
            markerHelper.clear();
            ApplicationWeatherBase application = ClickGuard.application;
        }

        LocationInfo location = quakeData.getLocation();
        ArrayList<Earthquake> result = quakeData.getEarthquakes();

        DebugLog.log("_EarthquakeMapCardHelper.result.size(): ", result.size(), "c");

        // A quake of magnitude 4.5 or more within 700 km makes the camera zoom in closer
        boolean majorQuakeExist = false;
        // majorQuakeExist stays false unless the location changed, so circles and the closer zoom
        // occur only on such an update.
        if (dataChanged) {
            for (Earthquake quake : result) {
                if (quake.magnitude >= 4.5 && quake.distanceTo(location) < 700000) {
                    majorQuakeExist = true;
                    break;
                }
            }
        }

        for (Earthquake quake : result) {
            // Circles go only around quakes within the same distance limit. The fill keeps the
            // quake color's RGB with alpha 0x19 (25 of 255), since & binds before |: 0xFFFF0000
            // gives 0x19FF0000. The size value is (2^magnitude + 10) * 1000, e.g. 42000 for
            // magnitude 5.
            if (majorQuakeExist && quake.distanceTo(location) < 700000) {
                markerHelper.addCircle(quake.latitude, quake.longitude,
                        quake.color, 0x19000000 | 0x00ffffff & quake.color,
                        (Math.pow(2, quake.magnitude) + 10) * 1000);
            }
            // Only quakes of magnitude 4.5 or more get a marker, labelled with one decimal, e.g.
            // "5.2".
            if (quake.magnitude >= 4.5) {
                markerHelper.addMarker(
                        quake.latitude, quake.longitude, quake.color, String.format(Locale.US, "%.1f", quake.magnitude),
                        quake.title, quake.place, new Object[0]
                );
            }
        }

        if (dataChanged) {
            CameraUpdate update;
            LatLng locationLatLng = new LatLng(location.latitude, location.longitude);
            // Centers on the location at zoom 5 when a nearby major quake exists, otherwise at
            // zoom 1 for a world-level view.
            update = CameraUpdateFactory.newLatLngZoom(locationLatLng, majorQuakeExist ? 5.0f : 1.0f);
            googleMap.animateCamera(update);
        }
        ApplicationWeatherBase application = ClickGuard.application;

        dataChanged = false;
    }
}
