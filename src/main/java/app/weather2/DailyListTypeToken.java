/*
 * Gson type token for the daily forecast bean, used when readDaily reads the current or backup
 * file.
 */
package app.weather2;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.accu_weather._Json10DayWeatherBean;

class DailyListTypeToken extends TypeToken<_Json10DayWeatherBean> {
}
