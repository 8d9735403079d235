package app.snapshot;

import model.HourlyForecast;

/**
 * An hour's forecast as it stood at a given time.
 */
public final class ForecastSnapshot {
    public final HourlyForecast forecast;
    public long timestamp;

    public ForecastSnapshot(HourlyForecast forecast) {
        this.forecast = forecast;
    }
}
