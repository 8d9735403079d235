package app.weather2;

import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonOneCall;

import app.types.GenericType;

/**
 * Type token that lets JsonReader2 read one_call.json as _JsonOneCall.
 */
class OneCallTypeToken extends GenericType<_JsonOneCall> {
    public OneCallTypeToken() {}
}
