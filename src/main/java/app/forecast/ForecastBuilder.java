package app.forecast;

import java.util.ArrayList;
import java.util.List;

import app.snapshot.ForecastSnapshot;
import app.updates.WeatherData;
import app.updates.WeatherRepository;
import app.weather.WeatherDataUtils;
import model.DailyForecast;
import model.HourlyForecast;

/**
 * Gives the cards one city's weather: it holds the city id and reads the repository's data for it
 * on each call, so a card always shows the latest download.
 */
public final class ForecastBuilder {
    /** The city id. */
    public int id;

    public void setCityId(int cityId) {
        this.id = cityId;
    }

    /** The city's weather, or null while the repository holds none. */
    public WeatherData getWeatherData() {
        return WeatherRepository.getWeather(id);
    }

    public List<HourlyForecast> getHourlyForecasts() {
        WeatherData data = getWeatherData();
        return data == null ? new ArrayList<>() : data.hourlyForecasts;
    }

    /**
     * The hourly strip's entries: one snapshot an hour, with each day's sunrise (type 1) and sunset
     * (type 2) put in after the hour they fall in, at that hour's temperature.
     */
    public List<ForecastSnapshot> getHourlySnapshots() {
        ArrayList<ForecastSnapshot> list = new ArrayList<>();
        WeatherData data = getWeatherData();
        if (data == null) {
            return list;
        }
        for (HourlyForecast hour : data.hourlyForecasts) {
            list.add(WeatherDataUtils.createForecastSnapshot(hour.time, hour));
            for (DailyForecast day : data.dailyForecasts) {
                addSunEvent(list, hour, day, day.sunrise, 1);
                addSunEvent(list, hour, day, day.sunset, 2);
            }
        }
        return list;
    }

    private void addSunEvent(List<ForecastSnapshot> list, HourlyForecast hour, DailyForecast day, long time, int type) {
        if (time >= hour.time && time < hour.time + 3600000L) {
            ForecastSnapshot event = WeatherDataUtils.createForecastSnapshot(time, hour);
            event.type = type;
            event.temperature = hour.temperature;
            event.cityData = id;
            event.dailyData = String.valueOf(day.id);
            list.add(event);
        }
    }

    public List<DailyForecast> getDailyForecasts() {
        WeatherData data = getWeatherData();
        return data == null ? new ArrayList<>() : data.dailyForecasts;
    }

    /** The hour now running, or null without hourly data. */
    public HourlyForecast getHourly() {
        WeatherData data = getWeatherData();
        return data == null ? null : data.getHourly();
    }

    public HourlyForecast getHourlyForecast() {
        return getHourly();
    }

    /** Today's forecast, or null without daily data. */
    public DailyForecast getDaily() {
        WeatherData data = getWeatherData();
        return data == null ? null : data.getDaily();
    }
}
