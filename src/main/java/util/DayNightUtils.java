package util;

import model.DailyForecast;
import model.LocationInfo;

/** Whether it is day or night now at a city, from the day's sunrise and sunset. */
public final class DayNightUtils {
    public static final int UNKNOWN = 0;
    public static final int DAY = 2;
    public static final int NIGHT = 3;

    private DayNightUtils() {
    }

    /** DAY between today's sunrise and sunset, NIGHT outside them, UNKNOWN without the times. */
    public static int getDayState(LocationInfo location, DailyForecast today) {
        if (today == null || today.sunrise <= 0 || today.sunset <= 0) {
            return UNKNOWN;
        }
        long now = System.currentTimeMillis();
        return now >= today.sunrise && now < today.sunset ? DAY : NIGHT;
    }
}
