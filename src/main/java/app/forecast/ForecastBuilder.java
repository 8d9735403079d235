package app.forecast;

import java.util.ArrayList;
import java.util.List;

import app.updates.WeatherData;
import app.updates.WeatherRepository;
import model.DailyForecast;
import model.ForecastItem;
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
        return data == null || data.hourlyForecasts == null ? new ArrayList<>() : data.hourlyForecasts;
    }

    public List<DailyForecast> getDailyForecasts() {
        WeatherData data = getWeatherData();
        return data == null || data.dailyForecasts == null ? new ArrayList<>() : data.dailyForecasts;
    }

    /** The hour now running, or null without hourly data. */
    public HourlyForecast getHourly() {
        return current(getHourlyForecasts(), 3600000L);
    }

    public HourlyForecast getHourlyForecast() {
        return getHourly();
    }

    /** Today's forecast, or null without daily data. */
    public DailyForecast getDaily() {
        return current(getDailyForecasts(), 86400000L);
    }

    /**
     * The first item whose span, from its start time, has not ended; the last item when all have
     * ended, and the first when the list starts in the future.
     */
    public static <T extends ForecastItem> T current(List<T> items, long span) {
        if (items.isEmpty()) return null;
        long now = System.currentTimeMillis();
        for (T item : items) {
            if (item.time + span > now) return item;
        }
        return items.get(items.size() - 1);
    }
}
