/*
 * TypeToken subclass fixing the _JsonCloudMapBean type for checking fresh downloads.
 */
package app.weather2;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonCloudMapBean;

class CloudMapTypeToken extends TypeToken<_JsonCloudMapBean> {
}
