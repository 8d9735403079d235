package app.weather.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** Weather texts shared by the widgets, notifications and tips. */
public final class WeatherHelper {
    private WeatherHelper() {
    }

    /** The weekday and hour of a forecast time, in the city's time zone, e.g. "Tue 14:00". */
    public static String formatForecastTime(long timeMillis, TimeZone timeZone) {
        SimpleDateFormat format = new SimpleDateFormat("EEE HH:mm", Locale.getDefault());
        format.setTimeZone(timeZone);
        return format.format(new Date(timeMillis));
    }
}
