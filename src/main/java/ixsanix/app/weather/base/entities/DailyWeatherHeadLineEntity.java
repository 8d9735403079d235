package ixsanix.app.weather.base.entities;

/**
 * The headline of the older screens' daily forecast.
 */
public class DailyWeatherHeadLineEntity {
    public int cityId;
    public String headline;

    public int getCityId() { return cityId; }
    public String getHeadline() { return headline; }
}
