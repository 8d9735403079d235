package fenvaro.lib.weather.weather_data_api.bean.accu_weather;

/**
 * A measured value of an AccuWeather answer with its unit.
 */
public class _AccuValue {
    public double Value;
    public String Unit;
}
