package citymap;

import com.fenvaro.weather.base.ui.map_select_city.location.CityLocationMapView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;

/**
 * When the camera stops, the camera target is geocoded so the selected address follows the map.
 */
public final class CameraIdleListener implements GoogleMap.OnCameraIdleListener {
    public final CityLocationMapView mapView;

    public CameraIdleListener(CityLocationMapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public final void onCameraIdle() {
        // A failed remote read is rethrown unchecked by the map and no geocoding happens.
        CameraPosition cameraPosition = mapView.map.getCameraPosition();
        CityLocationMapView.reverseGeocode(mapView, cameraPosition.target);
    }

}
