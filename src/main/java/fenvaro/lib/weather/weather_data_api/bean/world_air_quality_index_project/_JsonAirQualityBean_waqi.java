package fenvaro.lib.weather.weather_data_api.bean.world_air_quality_index_project;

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
        public Map<String, Value> iaqi;
        public Time time;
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
