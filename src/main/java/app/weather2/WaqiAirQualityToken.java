/*
 * TypeToken subclass fixing the _JsonAirQualityBean_waqi type for checking fresh downloads.
 */
package app.weather2;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.world_air_quality_index_project._JsonAirQualityBean_waqi;

class WaqiAirQualityToken extends TypeToken<_JsonAirQualityBean_waqi> {
}
