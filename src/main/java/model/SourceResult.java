package model;

import java.util.ArrayList;

import common.ResultPair;

/**
 * One source's forecasts for the source comparison, tagged with the source's id.
 */
public class SourceResult {
    public final int sourceId;
    public final ResultPair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> data;

    public SourceResult(int sourceId, ResultPair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> data) {
        this.sourceId = sourceId;
        this.data = data;
    }

    /** The forecast of the hour now running, or the first one; null when the source gave none. */
    public HourlyForecast getForecast() {
        return data == null ? null : app.updates.WeatherData.current(data.first, 60 * 60 * 1000L);
    }

    /** The hourly forecasts from the running hour on, at most limit of them. */
    public ArrayList<HourlyForecast> getHourlies(int limit) {
        return fromNow(data == null ? null : data.first, 60 * 60 * 1000L, limit);
    }

    /** The daily forecasts from today on, at most limit of them. */
    public ArrayList<DailyForecast> getDailies(int limit) {
        return fromNow(data == null ? null : data.second, 24 * 60 * 60 * 1000L, limit);
    }

    static <T extends ForecastItem> ArrayList<T> fromNow(ArrayList<T> list, long span, int limit) {
        ArrayList<T> items = new ArrayList<>();
        if (list != null) {
            long now = System.currentTimeMillis();
            for (T item : list) {
                if (items.size() < limit && item.time + span > now) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    @Override
    public String toString() {
        return "SourceResult{" + sourceId + ", " + (data == null || data.second == null ? 0 : data.second.size()) + " days}";
    }
}
