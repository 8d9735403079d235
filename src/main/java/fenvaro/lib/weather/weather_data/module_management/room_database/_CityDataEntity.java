package fenvaro.lib.weather.weather_data.module_management.room_database;

/**
 * One row of the city table: a city of the list, its names and its keys at each weather source.
 */
public class _CityDataEntity {
    public int cityId;
    public int sort;
    public String locationName;
    public boolean locationNameByUser;
    /** The names found near the city, as JSON. */
    public byte[] optionalLocationNamesBytes;
    public String cityName;
    public boolean isLocatedCity;
    public double timezoneGmtOffset;
    public String timezoneGmtId;
    public String adminName;
    public String countryName;
    public String countryId;
    public String regionName;
    public double latitude;
    public double longitude;
    public String cityKey;
    public String Accu_CityKey;
    public String WorldWeatherOnline_CityKey;
    public String WeatherBit_CityKey;
    public String OpenWeather_CityKey;
    public String LatLon_CityKey;
    public byte[] settingsBytes;
}
