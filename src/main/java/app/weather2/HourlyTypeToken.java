/*
 * Captures the generic type _JsonHourly so JsonReader2 can read Hourly96.json.
 */
package app.weather2;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonHourly;


class HourlyTypeToken extends TypeToken<_JsonHourly> {
    public HourlyTypeToken() {}
}
