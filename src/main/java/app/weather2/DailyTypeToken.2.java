package app.weather2;

import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonDaily;

import types.TypeHolder;

/**
 * Fixes the target type _JsonDaily for JsonReader2 reads.
 */
class DailyTypeToken extends TypeHolder<_JsonDaily> {
   public DailyTypeToken() {
   }
}
