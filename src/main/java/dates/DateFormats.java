package dates;

import app.util2.AppConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The date and time formats of the screens, following the user's 12/24-hour and date settings.
 */
public final class DateFormats {

    static SimpleDateFormat of(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }

    /** Clock time: "HH:mm" or "h:mm a". */
    public static SimpleDateFormat getTimeFormat() {
        return of(AppConfig.is24HourFormat() ? "HH:mm" : "h:mm a");
    }

    public static SimpleDateFormat timeFormat() {
        return getTimeFormat();
    }

    public static SimpleDateFormat createTimeFormat() {
        return getTimeFormat();
    }

    /** Whole hours: "HH:00" or "h a". */
    public static SimpleDateFormat getHourFormat() {
        return of(AppConfig.is24HourFormat() ? "HH:00" : "h a");
    }

    public static SimpleDateFormat hourFormat() {
        return getHourFormat();
    }

    public static SimpleDateFormat createHourFormat() {
        return getHourFormat();
    }

    /** Day and month in the order of the user's date format, e.g. "dd/MM" for "dd/MM/yyyy". */
    public static SimpleDateFormat getDateFormat() {
        return of(AppConfig.getDateFormat().replace("yyyy/", "").replace("/yyyy", ""));
    }

    public static SimpleDateFormat dateFormat() {
        return getDateFormat();
    }

    public static SimpleDateFormat createDateFormat() {
        return getDateFormat();
    }

    /** Short weekday, e.g. "Mon". */
    public static SimpleDateFormat getDayFormat() {
        return of("EEE");
    }

    public static SimpleDateFormat dayFormat() {
        return getDayFormat();
    }

    public static SimpleDateFormat createDayFormat() {
        return getDayFormat();
    }

    public static SimpleDateFormat weekdayFormat() {
        return getDayFormat();
    }

    public static SimpleDateFormat createWeekFormat() {
        return getDayFormat();
    }

    /** The full date in the user's format with the weekday. */
    public static SimpleDateFormat todayFormat() {
        return of(AppConfig.getDateFormat() + " EEE");
    }

    public static SimpleDateFormat dailyFormat() {
        return of(AppConfig.getDateFormat());
    }

    /** Today's date in the given pattern, as the date format choices show it. */
    public static String format(String pattern) {
        return of(pattern).format(new Date());
    }

    public static String getFormatText(String pattern) {
        return format(pattern);
    }
}
