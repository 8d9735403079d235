package com.fenvaro.weather.base.ui.map_select_city.location;

import com.google.android.gms.maps.GoogleMap;

/**
 * The map's my-location button: locates the device and centres the map on it, or on the first
 * saved city without a fix.
 */
public final class MapListener implements GoogleMap.OnMyLocationButtonClickListener {
    public final CityLocationMapView mapView;

    public MapListener(CityLocationMapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public boolean onMyLocationButtonClick() {
        CityLocationMapView.requestDeviceLocation(mapView);
        return true;
    }
}
