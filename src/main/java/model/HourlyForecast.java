package model;

/**
 * The forecast for one hour.
 */
public class HourlyForecast extends ForecastItem {
    public double temperature;
    public double feelsLike;
    /** Whether the hour falls between sunrise and sunset. */
    public boolean isDay;
}
