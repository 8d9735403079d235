package fenvaro.lib.weather.weather_data_api.bean.open_weather;

/**
 * The temperatures of one day of an OpenWeather forecast.
 */
public class _temp {
    public double day;
    public double min;
    public double max;
    public double night;
    public double eve;
    public double morn;
}
