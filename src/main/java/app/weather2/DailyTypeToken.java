package app.weather2;

import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonDaily;

import app.types.GenericType;

/**
 * Type token that lets JsonReader2 read Daily16.json as _JsonDaily.
 */
class DailyTypeToken extends GenericType<_JsonDaily> {
    public DailyTypeToken() {}
}
