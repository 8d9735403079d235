package app.weather2;

import fenvaro.lib.weather.weather_data_api.bean.world_air_quality_index_project._JsonAirQualityBean_waqi;
import typeinfo.TypeRef;

/**
 * Empty subclass that only fixes the reader type, for the cached waqi.json.
 */
class WaqiAirQualityType extends TypeRef<_JsonAirQualityBean_waqi> {
    //空的就行
}
