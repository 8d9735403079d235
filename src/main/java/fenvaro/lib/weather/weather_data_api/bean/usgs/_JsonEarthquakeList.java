/*
 * Holds the feed as a list of features. Each feature has an id, its properties (magnitude, place,
 * epoch time, link and title) and a point geometry.
 */
package fenvaro.lib.weather.weather_data_api.bean.usgs;

import java.util.List;

/**
 * The USGS earthquake feed (GeoJSON).
 */
public class _JsonEarthquakeList {
    public List<Feature> features;

    public static class Feature {
        public String id;
        public Properties properties;
        public Geometry geometry;
    }

    public static class Properties {
        public double mag;
        public String place;
        public long time;
        public String url;
        public String title;
    }

    public static class Geometry {
        /** Longitude, latitude and depth in km. */
        public List<Double> coordinates;
    }
}
