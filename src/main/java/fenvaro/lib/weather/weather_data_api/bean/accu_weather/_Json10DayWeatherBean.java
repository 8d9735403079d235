/*
 * Holds the ten-day answer as plain public fields: one headline for the whole period, then one
 * entry per day. Each day carries its date as text and as an epoch number, sun and moon rise and
 * set times, two temperature ranges, and separate day and night halves. Nothing is computed here,
 * and the fields keep the answer's key names and casing as they stand.
 */
package fenvaro.lib.weather.weather_data_api.bean.accu_weather;

import java.util.List;

/**
 * AccuWeather's ten-day forecast (daily10.json).
 */
public class _Json10DayWeatherBean {
    public OHeadline Headline;
    public List<ODailyForecastsItem> DailyForecasts;

    public static class OHeadline {
        public String Text;
        public String Category;
    }

    public static class ODailyForecastsItem {
        public String Date;
        public long EpochDate;
        public ORiseSet Sun;
        public ORiseSet Moon;
        /**
         * The measured and the RealFeel temperatures share one shape, a minimum and a maximum,
         * each a value with its unit.
         */
        public OTemperature Temperature;
        public OTemperature RealFeelTemperature;
        public ODayNight Day;
        public ODayNight Night;
    }

    public static class ORiseSet {
        public long EpochRise;
        public long EpochSet;
    }

    public static class OTemperature {
        public _AccuValue Minimum;
        public _AccuValue Maximum;
    }

    /**
     * Day and Night use this one shape, so the same reading code serves both halves of a day.
     */
    public static class ODayNight {
        public int Icon;
        public String IconPhrase;
        public String LongPhrase;
        public int PrecipitationProbability;
        public int RainProbability;
        public int SnowProbability;
        public _AccuValue Rain;
        public _AccuValue Snow;
        public _AccuValue Ice;
        public _AccuWind Wind;
        public _AccuWind WindGust;
    }
}
