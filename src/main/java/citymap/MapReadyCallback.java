package citymap;

import android.annotation.SuppressLint;
import android.os.RemoteException;

import com.fenvaro.weather.base.ui.map_select_city.location.CityLocationMapView;
import com.fenvaro.weather.base.ui.map_select_city.location.MapListener;

import l5.q_2;

/**
 * Runs once the map is ready. It stores the map on the view and installs the camera-idle and
 * location listeners.
 */
public final class MapReadyCallback implements l5.c_2 {
    public final CityLocationMapView mapView;

    public MapReadyCallback(CityLocationMapView mapView) {
        this.mapView = mapView;
    }

    @SuppressLint("MissingPermission")
    @Override
    public final void a(l5.a_2 googleMap) {
        // Must come first, because the listener setup below reads mapView.map.
        mapView.map = googleMap;
        CityLocationMapView.locateDevice(mapView);
        mapView.initMap(false);
        mapView.map.g(new CameraIdleListener(mapView));
        l5.a_2 map = mapView.map;
        MapListener locationListener = new MapListener(mapView);
        m5.b_2 remoteMap = map.a;
        try {
            remoteMap.C1(new q_2(locationListener));
        } catch (RemoteException e) {
            // A failed remote call is rethrown unchecked.
            throw new n5.b_2(e);
        }
    }
}
