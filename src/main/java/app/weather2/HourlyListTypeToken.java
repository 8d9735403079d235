package app.weather2;

import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonHourWeatherBean;

import java.util.ArrayList;

/**
 * Type token for ArrayList<_JsonHourWeatherBean>, used by readHourly for cached files.
 */
class HourlyListTypeToken extends Y6.a_2<ArrayList<_JsonHourWeatherBean>> {
}
