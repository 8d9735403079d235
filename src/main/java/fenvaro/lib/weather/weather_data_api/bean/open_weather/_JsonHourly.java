/*
 * Gson target for an OpenWeather hourly forecast list, in which each _hourly entry holds a
 * timestamp, main readings, weather entries, clouds, wind, visibility, pop, a sys marker, and rain
 * and snow volumes.
 */
package fenvaro.lib.weather.weather_data_api.bean.open_weather;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class _JsonHourly {
    public List<_hourly> list;

    public static class _hourly{
        public long dt;
        public _main main;
        public List<_weather> weather;
        /**
         * The JSON key is clouds while the field is named cloud, so the annotation maps one onto
         * the other.
         */
        @SerializedName("clouds")
        public _cloud cloud;
        public _wind wind;
        public double visibility;
        public double pop;
        public _sys sys;
        public String dt_text;
        /**
         * When the JSON has no rain or snow object these fields stay null, whereas missing numeric
         * keys leave their fields at 0.
         */
        public _volume rain;

        public _volume snow;
    }

    public static class _main{
        public double temp;
        public double feels_like;
        public double temp_min;
        public double temp_max;
        public double pressure;
        public double sea_level;
        public double grnd_level;
        public double humidity;
        public double temp_kf;
    }

    public static class _wind{
        public double speed;
        public double deg;
        public double gust;
    }

    public static class _cloud{
        public double all;
    }

    public static class _sys{
        public String pod;
    }

    public static class _volume{
        /**
         * A Java field name cannot start with a digit, so the JSON key 1h is mapped to _1h.
         */
        @SerializedName("1h")
        public double _1h;
    }
}
