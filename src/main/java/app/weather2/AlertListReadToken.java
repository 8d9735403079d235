/*
 * Gson type token for an alert bean list, used to read downloadAlerts' staging file.
 */
package app.weather2;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonAlertBean;

import java.util.ArrayList;

class AlertListReadToken extends TypeToken<ArrayList<_JsonAlertBean>> {
}
