/*
 * Holds the feed as a status and a Data block. The block has the overall index, the station's idx,
 * its city, the dominant pollutant, current readings keyed by pollutant name, the reading time,
 * and daily forecasts for three pollutants.
 */
package fenvaro.lib.weather.weather_data_api.bean.world_air_quality_index_project;

import java.util.List;
import java.util.Map;

/**
 * The WAQI feed of the station nearest to a place.
 */
public class _JsonAirQualityBean_waqi {
    public String status;
    public Data data;

    public static class Data {
        public int aqi;
        public int idx;
        public City city;
        public String dominentpol;
        /**
         * Each Value wraps the single number v, so a reading is taken as iaqi.get(name).v. Map.get
         * returns null for a pollutant the station does not report.
         */
        public Map<String, Value> iaqi;
        public Time time;
        public Forecast forecast;
    }

    public static class Forecast {
        public Daily daily;
    }

    /** Each pollutant's days, in date order. */
    public static class Daily {
        public List<DailyValue> pm25;
        public List<DailyValue> pm10;
        public List<DailyValue> o3;
    }

    public static class DailyValue {
        public double avg;
        public double max;
        public double min;
        /** The date, as yyyy-MM-dd. */
        public String day;
    }

    public static class City {
        public String name;
        public double[] geo;
    }

    public static class Value {
        public double v;
    }

    public static class Time {
        public long v;
    }
}
