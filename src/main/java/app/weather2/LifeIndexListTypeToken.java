package app.weather2;

import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonIndicesBean;

import java.util.ArrayList;

/**
 * Type token for ArrayList<_JsonIndicesBean>, used by loadCached.
 */
class LifeIndexListTypeToken extends Y6.a_2<ArrayList<_JsonIndicesBean>> {
}
