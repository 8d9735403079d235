package com.fenvaro.weather.base.ui.map_select_city.location;

/**
 * Ties the edit-name dialog to the map view whose address is added as a city.
 */
public final class EditCityNameCallback {
    public final CityLocationMapView mapView;

    public EditCityNameCallback(CityLocationMapView mapView) {
        this.mapView = mapView;
    }
}
