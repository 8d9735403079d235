package app.util2;

import java.util.TimeZone;

import model.DailyForecast;

/**
 * The part of the day that a city is in now, for the weather background: 0 by day, 1 in the hour
 * after sunrise, 2 in the hour before sunset and 3 by night.
 */
public final class ForecastIndexCalculator {
    private static final long HOUR = 3600000L;

    /**
     * Without today's sunrise and sunset it is day. Sunrise and sunset are instants, so the
     * city's time zone does not change the result.
     */
    public static int calculate(TimeZone timeZone, DailyForecast today) {
        if (today == null || today.sunrise <= 0 || today.sunset <= today.sunrise) return 0;
        long now = System.currentTimeMillis();
        if (now < today.sunrise || now >= today.sunset) return 3;
        if (now < today.sunrise + HOUR) return 1;
        if (now >= today.sunset - HOUR) return 2;
        return 0;
    }
}
