package app.weather2;

import fenvaro.lib.weather.weather_data_api.bean.usgs._JsonEarthquakeList;
import typeinfo.TypeRef;

/**
 * Empty subclass that only fixes _JsonEarthquakeList as the reader type, for the cache file.
 */
class UsgsEarthquakeListType extends TypeRef<_JsonEarthquakeList> {
    //空的就行
}
