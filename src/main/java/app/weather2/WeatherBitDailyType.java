/*
 * Captures _JsonDaily for Gson; subclassing keeps the type argument at runtime.
 */
package app.weather2;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.weather_bit._JsonDaily;

class WeatherBitDailyType extends TypeToken<_JsonDaily> {
    public WeatherBitDailyType() {}
}
