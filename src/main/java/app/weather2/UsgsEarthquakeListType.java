package app.weather2;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.usgs._JsonEarthquakeList;

/**
 * Empty subclass that only fixes _JsonEarthquakeList as the reader type, for the cache file.
 */
class UsgsEarthquakeListType extends TypeToken<_JsonEarthquakeList> {
    //空的就行
}
