/*
 * Uses Gson's TypeToken to keep the generic type ArrayList<_JsonCityBean> at runtime, for reading
 * JSON lists of cities.
 */
package app.updates;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonCityBean;


import java.util.ArrayList;

class CityListTypeToken extends TypeToken<ArrayList<_JsonCityBean>> {

    public CityListTypeToken() {
    }
}
