package app.weather2;

import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonHourWeatherBean;

import java.util.ArrayList;

/**
 * Same element type; downloadHourly uses it to parse the staging file.
 */
class HourlyListReadToken extends Y6.a_2<ArrayList<_JsonHourWeatherBean>> {
}
