package app.snapshot;

import model.HourlyForecast;

/**
 * An hour's forecast as it stood at a given time. In the hourly strip a snapshot of type 1 or 2
 * is the sunrise or sunset of day dailyData in city cityData, at timestamp, with its temperature.
 */
public final class ForecastSnapshot {
    public final HourlyForecast forecast;
    public long timestamp;
    public int type;
    public double temperature;
    public int cityData;
    public String dailyData;

    public ForecastSnapshot(HourlyForecast forecast) {
        this.forecast = forecast;
    }
}
