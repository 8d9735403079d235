package app.weather2;

import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonDaily;

import app.types.GenericType;

/**
 * Binds _JsonDaily, the same type as DailyTypeToken, not a list type.
 */
class DailyListTypeToken extends GenericType<_JsonDaily> {
    public DailyListTypeToken() {}
}
