package fenvaro.lib.weather.weather_data_api.bean.accu_weather;

/**
 * Wind of an AccuWeather answer: speed and direction.
 */
public class _AccuWind {
    public _AccuValue Speed;
    public Direction Direction;

    public static class Direction {
        public double Degrees;
        public String Localized;
    }
}
