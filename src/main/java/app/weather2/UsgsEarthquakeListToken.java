package app.weather2;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.usgs._JsonEarthquakeList;

/**
 * Empty subclass fixing the reader type; used to check freshly downloaded files.
 */
class UsgsEarthquakeListToken extends TypeToken<_JsonEarthquakeList> {
}
