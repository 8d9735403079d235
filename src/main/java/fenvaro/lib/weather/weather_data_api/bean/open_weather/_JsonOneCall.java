/*
 * Gson target for a OneCall response, holding lists of alerts, daily entries and hourly entries.
 * Each nested class is a plain field bag that Gson fills by matching field names to JSON keys, and
 * any field whose key is absent keeps its Java default.
 */
package fenvaro.lib.weather.weather_data_api.bean.open_weather;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class _JsonOneCall {
    /**
     * A missing key leaves the list null rather than empty, so a response with no alerts gives
     * alerts == null.
     */
    public List<_alert> alerts;

    public List<_daily> daily;
    public List<_hourly> hourly;

    public static class _alert {
        public String sender_name;
        public String event;
        public long start;
        public long end;
        public String description;
    }

    public static class _current {
        public long dt;
        public long sunrise;
        public long sunset;
        public double temp;
        public double feels_like;
        public double pressure;
        public double humidity;
        public double dew_point;
        public double clouds;
        public double uvi;
        public double visibility;
        public double wind_speed;
        public double wind_gust;

        public double wind_deg;
        public List<_weather> weather;
        public _volume rain;

        public _volume snow;
    }

    public static class _daily {
        public long dt;
        public long sunrise;
        public long sunset;
        public long moonrise;
        public long moonset;
        public double moon_phase;
        public _temp temp;
        public _temp feels_like;
        public double clouds;
        public double dew_point;
        public double humidity;
        public double pop;
        public double pressure;
        /**
         * Daily rain and snow are plain numbers, unlike the _volume objects used by _hourly and
         * _current, so a day without precipitation reads as 0.
         */
        public double rain, snow;
        public double wind_speed;
        public double wind_gust;

        public double wind_deg;
        public double uvi;
        public List<_weather> weather;
    }

    public static class _hourly {
        public long dt;
        public double temp;
        public double feels_like;
        public double dew_point;
        public double pressure;
        public double humidity;
        public double visibility;
        public double wind_speed;
        public double wind_gust;

        public double wind_deg;
        public List<_weather> weather;
        public double pop;
        /**
         * Gson fills this only from a JSON key spelled exactly _parse_isDay, and leaves it false
         * otherwise.
         */
        public boolean _parse_isDay;

        public _volume rain;

        public _volume snow;

        public double clouds;
        public double uvi;
    }

    public static class _minutely {
        public long dt;
        public double precipitation;
    }

    public static class _volume {
        /**
         * A Java field name cannot start with a digit, so the JSON key 1h maps to _1h; when the
         * enclosing rain or snow object is absent, the _volume reference itself is null.
         */
        @SerializedName("1h")
        public double _1h;
    }
}
