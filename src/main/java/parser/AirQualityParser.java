package parser;

import java.util.TimeZone;

import app.data.AirQualityData;
import fenvaro.lib.weather.weather_data_api.bean.world_air_quality_index_project._JsonAirQualityBean_waqi;

/**
 * Turns a WAQI station feed into air quality data; null when the feed has no data.
 */
public final class AirQualityParser {
    private AirQualityParser() {
    }

    static double value(_JsonAirQualityBean_waqi.Data data, String key) {
        _JsonAirQualityBean_waqi.Value value = data.iaqi == null ? null : data.iaqi.get(key);
        return value == null ? 0 : value.v;
    }

    public static AirQualityData parse(_JsonAirQualityBean_waqi json, String language, long updateTime, TimeZone timeZone) {
        if (json == null || json.data == null || !"ok".equalsIgnoreCase(json.status)) {
            return null;
        }
        AirQualityData air = new AirQualityData();
        air.displayName = json.data.city == null ? "" : json.data.city.name;
        air.aqi = json.data.aqi;
        air.pm25 = value(json.data, "pm25");
        air.pm10 = value(json.data, "pm10");
        air.o3 = value(json.data, "o3");
        air.no2 = value(json.data, "no2");
        air.so2 = value(json.data, "so2");
        air.co = value(json.data, "co");
        air.timestamp = json.data.time != null && json.data.time.v > 0 ? json.data.time.v * 1000L : updateTime;
        return air;
    }
}
