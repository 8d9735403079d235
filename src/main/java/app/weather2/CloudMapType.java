/*
 * TypeToken subclass fixing the _JsonCloudMapBean type for readCache's JsonReader2.
 */
package app.weather2;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonCloudMapBean;

class CloudMapType extends TypeToken<_JsonCloudMapBean> {
    //空的就行
}
