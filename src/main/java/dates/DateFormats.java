package dates;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.util2.AppConfig;

/**
 * The date and time formats of the app's screens, following the date format and the 12/24-hour
 * clock chosen in the settings. Each call returns a new format, so a caller may set its own time
 * zone on it.
 */
public final class DateFormats {

    /** Today's date written with the pattern, e.g. "2026/12/15" for "yyyy/MM/dd". */
    public static String format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    public static String getFormatText(String pattern) {
        return format(pattern);
    }

    /** Month and day, in the order of the chosen date format: "dd/MM" or "MM/dd". */
    public static SimpleDateFormat getDateFormat() {
        return new SimpleDateFormat(AppConfig.getDateFormat().startsWith("dd") ? "dd/MM" : "MM/dd", Locale.getDefault());
    }

    public static SimpleDateFormat dateFormat() {
        return getDateFormat();
    }

    public static SimpleDateFormat createDateFormat() {
        return getDateFormat();
    }

    /** The whole date in the chosen format. */
    public static SimpleDateFormat todayFormat() {
        return new SimpleDateFormat(AppConfig.getDateFormat(), Locale.getDefault());
    }

    public static SimpleDateFormat dailyFormat() {
        return todayFormat();
    }

    /** "14:05" on the 24-hour clock, "2:05 PM" on the 12-hour one. */
    public static SimpleDateFormat getTimeFormat() {
        return new SimpleDateFormat(AppConfig.is24HourFormat() ? "HH:mm" : "h:mm a", Locale.getDefault());
    }

    public static SimpleDateFormat timeFormat() {
        return getTimeFormat();
    }

    public static SimpleDateFormat createTimeFormat() {
        return getTimeFormat();
    }

    /** The hour alone: "14" or "2 PM". */
    public static SimpleDateFormat getHourFormat() {
        return new SimpleDateFormat(AppConfig.is24HourFormat() ? "HH" : "h a", Locale.getDefault());
    }

    public static SimpleDateFormat hourFormat() {
        return getHourFormat();
    }

    public static SimpleDateFormat createHourFormat() {
        return getHourFormat();
    }

    /** The short day name, e.g. "Tue". */
    public static SimpleDateFormat getDayFormat() {
        return new SimpleDateFormat("EEE", Locale.getDefault());
    }

    public static SimpleDateFormat dayFormat() {
        return getDayFormat();
    }

    public static SimpleDateFormat createDayFormat() {
        return getDayFormat();
    }

    /** The full day name, e.g. "Tuesday". */
    public static SimpleDateFormat weekdayFormat() {
        return new SimpleDateFormat("EEEE", Locale.getDefault());
    }

    public static SimpleDateFormat createWeekFormat() {
        return weekdayFormat();
    }
}
