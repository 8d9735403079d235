/*
 * Holds the daily list as plain fields. Each day has epoch times, two temperature sets sharing the
 * _temp shape, pressure, humidity and a list of conditions. It also has wind speed, direction and
 * gust, clouds, probability, and rain and snow amounts.
 */
package fenvaro.lib.weather.weather_data_api.bean.open_weather;

import java.util.List;

/**
 * OpenWeather's 16-day daily forecast (Daily16.json).
 */
public class _JsonDaily {
    public List<_daily> list;

    public static class _daily {
        public long dt;
        public long sunrise;
        public long sunset;
        public _temp temp;
        public _temp feels_like;
        public double pressure;
        public double humidity;
        public List<_weather> weather;
        public double speed;
        public double deg;
        public double gust;
        public double clouds;
        public double pop;
        public double rain;
        public double snow;
    }
}
