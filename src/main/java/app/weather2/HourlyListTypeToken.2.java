package app.weather2;

import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonHourly;

import app.types.GenericType;

/**
 * Binds _JsonHourly, the same type as HourlyTypeToken, not a list type.
 */
class HourlyListTypeToken extends GenericType<_JsonHourly> {
    public HourlyListTypeToken() {}
}
