/*
 * Gson type token for a list of hourly beans, used by downloadHourly to read its staging file.
 */
package app.weather2;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonHourWeatherBean;

import java.util.ArrayList;

class HourlyListReadToken extends TypeToken<ArrayList<_JsonHourWeatherBean>> {
}
