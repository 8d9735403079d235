/*
 * Builds one AirQualityData from a WAQI station answer. Current readings come from the
 * per-pollutant map. The daily forecast list comes from walking the PM2.5 days and attaching the
 * PM10 and ozone figures whose day text matches. An answer whose status is not "ok", in any letter
 * case, or that has no data gives null.
 */
package parser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.data.AirQualityData;
import fenvaro.lib.weather.weather_data_api.bean.world_air_quality_index_project._JsonAirQualityBean_waqi;

/**
 * Turns a WAQI station feed into air quality data; null when the feed has no data.
 */
public final class AirQualityParser {
    private AirQualityParser() {
    }

    /** A pollutant the station doesn't report is -1, which the cards show as no reading. */
    static double value(_JsonAirQualityBean_waqi.Data data, String key) {
        // A missing pollutant map gives the same -1 as a missing key.
        _JsonAirQualityBean_waqi.Value value = data.iaqi == null ? null : data.iaqi.get(key);
        return value == null ? -1 : value.v;
    }

    public static AirQualityData parse(_JsonAirQualityBean_waqi json, String language, long updateTime, TimeZone timeZone) {
        if (json == null || json.data == null || !"ok".equalsIgnoreCase(json.status)) {
            return null;
        }
        AirQualityData air = new AirQualityData();
        air.displayName = json.data.city == null ? "" : json.data.city.name;
        air.aqi = json.data.aqi;
        air.pm25 = value(json.data, "pm25");
        air.pm10 = value(json.data, "pm10");
        air.o3 = value(json.data, "o3");
        air.no2 = value(json.data, "no2");
        air.so2 = value(json.data, "so2");
        air.co = value(json.data, "co");
        // The feed's time is in seconds, so 1,000 becomes 1,000,000 ms. A missing or zero time
        // falls back to the caller's update time.
        air.timestamp = json.data.time != null && json.data.time.v > 0 ? json.data.time.v * 1000L : updateTime;
        _JsonAirQualityBean_waqi.Daily daily = json.data.forecast == null ? null : json.data.forecast.daily;
        // PM2.5 drives the forecast: a day found only in the PM10 or ozone lists gets no entry.
        if (daily != null && daily.pm25 != null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            // Each day text is read as midnight in the given zone, or in the device zone when none
            // is given.
            format.setTimeZone(timeZone == null ? TimeZone.getDefault() : timeZone);
            for (_JsonAirQualityBean_waqi.DailyValue pm25 : daily.pm25) {
                AirQualityData.Entry entry = new AirQualityData.Entry();
                try {
                    entry.time = format.parse(pm25.day).getTime();
                } catch (ParseException | NullPointerException e) {
                    continue;
                }
                entry.primaryValue = pm25.avg;
                entry.primaryLow = pm25.min;
                entry.primaryHigh = pm25.max;
                // When no PM10 day matches, the secondary fields keep whatever a new Entry holds.
                _JsonAirQualityBean_waqi.DailyValue pm10 = sameDay(daily.pm10, pm25.day);
                if (pm10 != null) {
                    entry.secondaryValue = pm10.avg;
                    entry.secondaryLow = pm10.min;
                    entry.secondaryHigh = pm10.max;
                }
                _JsonAirQualityBean_waqi.DailyValue o3 = sameDay(daily.o3, pm25.day);
                if (o3 != null) {
                    entry.tertiaryValue = o3.avg;
                    entry.tertiaryLow = o3.min;
                    entry.tertiaryHigh = o3.max;
                }
                air.entries.add(entry);
            }
        }
        return air;
    }

    /**
     * Finds a day by exact match on its text. With duplicate days the first one wins; a null list
     * gives null.
     */
    static _JsonAirQualityBean_waqi.DailyValue sameDay(List<_JsonAirQualityBean_waqi.DailyValue> days, String day) {
        if (days != null) {
            for (_JsonAirQualityBean_waqi.DailyValue value : days) {
                if (day.equals(value.day)) {
                    return value;
                }
            }
        }
        return null;
    }
}
