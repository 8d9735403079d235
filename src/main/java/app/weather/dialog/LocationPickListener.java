/*
 * Handles a tap on item i of a city list dialog. It takes the CityItem at i and looks up stored
 * weather data for the bound city id. When that data exists, it asks WeatherRepository to switch
 * city, passing the chosen item, the whole list, true, the stored data's city id, the bound id and
 * a location listener. Without stored data the tap has no effect.
 */
package app.weather.dialog;

import app.weather.city.CityPickHandler;
import model.CityItem;
import model.LocationInfo;
import app.updates.WeatherData;
import app.updates.WeatherRepository;

import android.content.DialogInterface;

import java.util.ArrayList;

public final class LocationPickListener implements DialogInterface.OnClickListener {

    public final LocationInfo cityBinder;
    public final ArrayList cities;
    public final CityPickHandler callback;

    public LocationPickListener(LocationInfo cityBinder, ArrayList cities, CityPickHandler callback) {
        this.cityBinder = cityBinder;
        this.cities = cities;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int cityId = cityBinder.cityId;
        ArrayList cities = this.cities;
        // i is the dialog's list index, so cities must hold CityItem objects in the order shown.
        // Otherwise the cast or get() throws.
        CityItem cityItem = (CityItem) cities.get(i);
        WeatherRepository.CityLocationListener cityLocationListener = new WeatherRepository.CityLocationListener() {
            @Override
            public final void onCancel(CityItem cityItem) {
                CityPickHandler callback = LocationPickListener.this.callback;
            }
            @Override
            public final void onFailed(CityItem cityItem) {
                CityPickHandler callback = LocationPickListener.this.callback;
            }
            @Override
            public final void onSucceed(CityItem cityItem, WeatherData weatherData) {
                CityPickHandler callback = LocationPickListener.this.callback;
            }
        };
        WeatherData dataByCity = WeatherRepository.getData(cityId);
        if (dataByCity != null) {
            WeatherRepository.switchCity(cityItem, cities, true, dataByCity.info.cityId, cityId, cityLocationListener);
        }
    }
}
