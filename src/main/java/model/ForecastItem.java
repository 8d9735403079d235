package model;

import android.util.SparseArray;

/**
 * Common part of an hourly or daily forecast: its start time, the time it was downloaded, and
 * further values by type key.
 */
public class ForecastItem {
    public int id;
    public int cityId;
    /** Start of the hour or day, in milliseconds. */
    public long time;
    /** When the data was downloaded, in milliseconds. */
    public long updateTime;
    public int weatherCode;
    public String description;
    public int iconRes;
    public double precipitationProb;
    public final SparseArray<ForecastValue> values = new SparseArray<>();

    public long getUpdateTime() {
        return updateTime;
    }

    public ForecastValue getValue(int type) {
        return values.get(type);
    }

    public ForecastValue findValue(int type) {
        return values.get(type);
    }

    public ForecastValue getItem(int type) {
        return values.get(type);
    }

    /** Stores a value under its type, named as the detail lists show it; a null value is left out. */
    public void putValue(int type, Object value) {
        if (value != null) {
            ForecastValue item = new ForecastValue(type, String.valueOf(value));
            ForecastValue.describe(item, this instanceof DailyForecast);
            values.put(type, item);
        }
    }
}
