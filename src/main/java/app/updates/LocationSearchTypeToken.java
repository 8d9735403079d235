package app.updates;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.world_weather_online._ApiResult_LocationSearch;


/**
 * Uses Gson's TypeToken to capture _ApiResult_LocationSearch. HttpCitySearchTask hands it to
 * JsonReader2 to parse search responses.
 */
class LocationSearchTypeToken extends TypeToken<_ApiResult_LocationSearch> {

    public LocationSearchTypeToken() {
    }
}
