/*
 * Captures the generic type _JsonDaily so JsonReader2 can read Daily16.json.
 */
package app.weather2;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonDaily;


class DailyTypeToken extends TypeToken<_JsonDaily> {
    public DailyTypeToken() {}
}
