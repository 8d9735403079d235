package app.weather2;

import fenvaro.lib.weather.weather_data_api.bean.world_air_quality_index_project._JsonAirQualityBean_waqi;
import typeinfo.TypeRef;

/**
 * Empty subclass fixing the reader type; used to validate newly downloaded waqi.new.json.
 */
class WaqiAirQualityToken extends TypeRef<_JsonAirQualityBean_waqi> {
}
