package model;

/**
 * The forecast for one hour.
 */
public class HourlyForecast extends ForecastItem {
    public double temperature;
    public double feelsLike;
}
