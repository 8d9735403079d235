package app.updates;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.world_weather_online._ApiResult_LocationSearch;


/**
 * Captures the same _ApiResult_LocationSearch type as LocationSearchTypeToken, as a separate Gson
 * TypeToken subclass.
 */
class LocationSearchTypeTokenAlt extends TypeToken<_ApiResult_LocationSearch> {

    public LocationSearchTypeTokenAlt() {
    }
}
