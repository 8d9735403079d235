package app.weather2;

import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonHourly;

import app.types.GenericType;

/**
 * Type token that lets JsonReader2 read Hourly96.json as _JsonHourly.
 */
class HourlyTypeToken extends GenericType<_JsonHourly> {
    public HourlyTypeToken() {}
}
