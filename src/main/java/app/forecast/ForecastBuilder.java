package app.forecast;

import java.util.ArrayList;
import java.util.List;

import app.updates.WeatherData;
import app.updates.WeatherRepository;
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
