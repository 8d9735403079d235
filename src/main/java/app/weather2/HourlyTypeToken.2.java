package app.weather2;

import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonHourly;

import types.TypeHolder;

/**
 * Fixes the target type _JsonHourly for JsonReader2 reads.
 */
class HourlyTypeToken extends TypeHolder<_JsonHourly> {
   public HourlyTypeToken() {
   }
}
