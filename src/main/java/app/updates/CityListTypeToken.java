package app.updates;

import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonCityBean;

import typeref.GenericTypeRef;

import java.util.ArrayList;

/**
 * Carries ArrayList<_JsonCityBean> as a subclass type argument, so the element type is kept past
 * erasure.
 */
class CityListTypeToken extends GenericTypeRef<ArrayList<_JsonCityBean>> {

    public CityListTypeToken() {
    }
}
