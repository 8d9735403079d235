/*
 * Holds a location as plain fields: its key, a localized and an English name, and the country,
 * administrative area and region, all three sharing the Area shape. The time zone and the latitude
 * and longitude sit in nested types of their own.
 */
package fenvaro.lib.weather.weather_data_api.bean.accu_weather;

/**
 * An AccuWeather location: its key, names and place.
 */
public class _JsonCityBean {
    public String Key;
    public String LocalizedName;
    public String EnglishName;
    public Area Country;
    public Area AdministrativeArea;
    public Area Region;
    public Zone TimeZone;
    public Geo GeoPosition;

    public static class Area {
        public String ID;
        public String LocalizedName;
        public String EnglishName;
    }

    public static class Zone {
        public String Code;
        public String Name;
        public double GmtOffset;
    }

    public static class Geo {
        public double Latitude;
        public double Longitude;
    }
}
