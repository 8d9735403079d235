package app.weather2;

import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonCloudMapBean;
import typeinfo.TypeRef;

class CloudMapType extends TypeRef<_JsonCloudMapBean> {
    //空的就行
}
