package app.updates;

import fenvaro.lib.weather.weather_data_api.bean.world_weather_online._ApiResult_LocationSearch;

import typeref.GenericTypeRef;

/**
 * A subclass that fixes the _ApiResult_LocationSearch type argument. HttpCitySearchTask passes it
 * to JsonReader2.
 */
class LocationSearchTypeToken extends GenericTypeRef<_ApiResult_LocationSearch> {

    public LocationSearchTypeToken() {
    }
}
