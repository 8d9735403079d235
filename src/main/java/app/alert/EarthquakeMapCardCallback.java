/*
 * Finishes setting up the card's map once Google Maps delivers it: stores the map and a marker
 * helper on the card, turns off gestures and zoom controls so the card stays static, and draws any
 * data the card already holds.
 */
package app.alert;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.Marker;

import app.alert.map.MapMarkerHelper;

public final class EarthquakeMapCardCallback implements OnMapReadyCallback {
    public final EarthquakeMapCard holder;

    public EarthquakeMapCardCallback(EarthquakeMapCard holder) {
        this.holder = holder;
    }

    @Override
    public final void onMapReady(GoogleMap map) {
        holder.googleMap = map;
        holder.markerHelper = new MapMarkerHelper(holder.binding.baseGoogleMapGmsMapView, map);

        UiSettings uiSettings = holder.googleMap.getUiSettings();
        uiSettings.setAllGesturesEnabled(false);
        holder.googleMap.getUiSettings().setZoomControlsEnabled(false);
        holder.googleMap.resetMinMaxZoomPreference();

        holder.googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public final boolean onMarkerClick(Marker marker) {
                // Returning true consumes the click, so the info window is shown without the map's
                // default camera move.
                marker.showInfoWindow();
                return true;
            }
        });
        // Needed because onPageSelected may have run before the map existed and returned early.
        holder.updateMapMarkers();
    }
}
