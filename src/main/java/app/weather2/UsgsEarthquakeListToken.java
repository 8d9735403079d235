package app.weather2;

import fenvaro.lib.weather.weather_data_api.bean.usgs._JsonEarthquakeList;
import typeinfo.TypeRef;

/**
 * Empty subclass fixing the reader type; used to check freshly downloaded files.
 */
class UsgsEarthquakeListToken extends TypeRef<_JsonEarthquakeList> {
}
