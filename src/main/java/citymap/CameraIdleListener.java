package citymap;

import android.os.RemoteException;

import com.fenvaro.weather.base.ui.map_select_city.location.CityLocationMapView;
import com.google.android.gms.maps.model.CameraPosition;

/**
 * When the camera stops, the camera target is geocoded so the selected address follows the map.
 */
public final class CameraIdleListener implements l5.a_2.b_2 {
    public final CityLocationMapView mapView;

    public CameraIdleListener(CityLocationMapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public final void c() {
        l5.a_2 map = mapView.map;
        CameraPosition cameraPosition;
        try {
            cameraPosition = map.a.j2();
        } catch (RemoteException e) {
            // A failed remote read is rethrown unchecked and no geocoding happens.
            throw new n5.b_2(e);
        }
        CityLocationMapView.reverseGeocode(mapView, cameraPosition.target);
    }

}
