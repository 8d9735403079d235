package app.weather.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.util2.WeatherFormat;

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

    /** The day's highest and lowest, in the chosen unit, e.g. "25°/17°". */
    public static String formatTemperatureRange(double maxCelsius, double minCelsius) {
        return WeatherFormat.formatTemperature(maxCelsius) + "/" + WeatherFormat.formatTemperature(minCelsius);
    }

    /** A wind speed given in km/h, in the chosen unit with its symbol, e.g. "12km/h". */
    public static String formatWindSpeed(double kmh) {
        return Math.round(WeatherFormat.convertWindSpeed(kmh)) + WeatherFormat.getWindSpeedUnit();
    }
}
