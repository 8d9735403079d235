/*
 * Holds the answer as the place's name, zone and coordinates, then one _data entry per day. Each
 * entry has epoch times for the day and its sunrise and sunset, temperatures, probability,
 * humidity, wind speed and direction, UV, and a nested weather code with its description.
 */
package fenvaro.lib.weather.weather_data_api.bean.weather_bit;

import java.util.List;

/**
 * WeatherBit's daily forecast.
 */
public class _JsonDaily {
    public String city_name;
    public String timezone;
    public double lat;
    public double lon;
    public List<_data> data;

    public static class _data {
        public long ts;
        public long sunrise_ts;
        public long sunset_ts;
        public double temp;
        public double max_temp;
        public double min_temp;
        public double app_temp;
        public double pop;
        public double rh;
        public double wind_spd;
        public double wind_dir;
        public double uv;
        public _weather weather;
    }

    public static class _weather {
        public int code;
        public String description;
    }
}
