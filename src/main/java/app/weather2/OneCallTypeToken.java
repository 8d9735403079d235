/*
 * Gson type token that lets JSON be read into a _JsonOneCall bean.
 */
package app.weather2;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonOneCall;

class OneCallTypeToken extends TypeToken<_JsonOneCall> {
}
