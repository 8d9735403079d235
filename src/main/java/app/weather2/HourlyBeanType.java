/*
 * Captures the _JsonHourly type in a Gson token for hourly parsing.
 */
package app.weather2;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.weather_bit._JsonHourly;

class HourlyBeanType extends TypeToken<_JsonHourly> {
    public HourlyBeanType() {}
}
