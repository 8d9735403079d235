package fenvaro.lib.weather.weather_data_api.bean.open_weather;

/**
 * One weather condition of an OpenWeather forecast: its condition id and description.
 */
public class _weather {
    public int id;
    public String main;
    public String description;
    public String icon;
}
