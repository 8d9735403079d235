/*
 * Holds one alert as plain fields: its id, a text in local and English form, category, priority,
 * source and display colour. It also lists the areas it covers, each with its own start and end
 * epoch times, summary and text.
 */
package fenvaro.lib.weather.weather_data_api.bean.accu_weather;

import java.util.List;

/**
 * One AccuWeather alert (weather_alters.json holds a list of these).
 */
public class _JsonAlertBean {
    public String AlertID;
    public Text Description;
    public String Category;
    public int Priority;
    public String Source;
    public Color Color;
    public List<Area> Area;

    public static class Text {
        public String Localized;
        public String English;
    }

    public static class Color {
        public String Name;
        public String Hex;
    }

    public static class Area {
        public String Name;
        public long EpochStartTime;
        public long EpochEndTime;
        public String Summary;
        public String Text;
    }
}
