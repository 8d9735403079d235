package app.weather2;

import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonAlertBean;

import java.util.ArrayList;

/**
 * Type token for ArrayList<_JsonAlertBean>, used by loadCached.
 */
class AlertListTypeToken extends Y6.a_2<ArrayList<_JsonAlertBean>> {
}
