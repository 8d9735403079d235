package app.updates;

import fenvaro.lib.weather.weather_data_api.bean.world_weather_online._ApiResult_LocationSearch;

import typeref.GenericTypeRef;

/**
 * Carries the same _ApiResult_LocationSearch type argument as LocationSearchTypeToken.
 */
class LocationSearchTypeTokenAlt extends GenericTypeRef<_ApiResult_LocationSearch> {

    public LocationSearchTypeTokenAlt() {
    }
}
