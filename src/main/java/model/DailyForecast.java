package model;

/**
 * The forecast for one day.
 */
public class DailyForecast extends ForecastItem {
    public double maxTemp;
    public double minTemp;
    public long sunrise;
    public long sunset;
    public long moonrise;
    public long moonset;
}
