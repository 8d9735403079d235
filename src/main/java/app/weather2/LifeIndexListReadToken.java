/*
 * Gson type token for a list of life index beans, used by downloadLifeIndex to read its staging
 * file.
 */
package app.weather2;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonIndicesBean;

import java.util.ArrayList;

class LifeIndexListReadToken extends TypeToken<ArrayList<_JsonIndicesBean>> {
}
