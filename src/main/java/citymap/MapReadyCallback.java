/*
 * Runs once the map is ready. It stores the GoogleMap on the view, starts the device-location
 * request, initialises the map, and attaches the camera-idle and my-location-button listeners.
 */
package citymap;

import android.annotation.SuppressLint;

import com.fenvaro.weather.base.ui.map_select_city.location.CityLocationMapView;
import com.fenvaro.weather.base.ui.map_select_city.location.MapListener;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

public final class MapReadyCallback implements OnMapReadyCallback {
    public final CityLocationMapView mapView;

    public MapReadyCallback(CityLocationMapView mapView) {
        this.mapView = mapView;
    }

    @SuppressLint("MissingPermission")
    @Override
    public final void onMapReady(GoogleMap googleMap) {
        // Assigned first because the listener setup below and CameraIdleListener both read
        // mapView.map.
        mapView.map = googleMap;
        CityLocationMapView.requestDeviceLocation(mapView);
        // false here, whereas CityLocationFragment.prepareMapMode passes true.
        mapView.initMap(false);
        mapView.map.setOnCameraIdleListener(new CameraIdleListener(mapView));
        GoogleMap map = mapView.map;
        MapListener locationListener = new MapListener(mapView);
        // A failed remote call is rethrown unchecked by the map.
        map.setOnMyLocationButtonClickListener(locationListener);
    }
}
