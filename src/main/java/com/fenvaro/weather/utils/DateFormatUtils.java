/*
 * Builds SimpleDateFormat objects from the date-format and 12/24-hour settings in
 * SettingConfigure, creating a new formatter on every call.
 */
package com.fenvaro.weather.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatUtils {
    public static final String YYYY_MM_DD = "yyyy/MM/dd";

    public static SimpleDateFormat getDateFormat() {
        // Strips the year from the user format: "yyyy/MM/dd" becomes "MM/dd", "dd/MM/yyyy" becomes
        // "dd/MM", "yyyy-MM-dd" becomes "MM-dd", "dd-MM-yyyy" becomes "dd-MM".
        return new SimpleDateFormat(SettingConfigure.getDateFormat().replace("yyyy/", "").replace("/yyyy", "").replace("yyyy-", "").replace("-yyyy", ""), Locale.getDefault());
    }

    public static SimpleDateFormat getWeekDateFormat() {
        return new SimpleDateFormat("E", Locale.getDefault());
    }

    public static SimpleDateFormat getWeekDateFormatEEEE() {
        return new SimpleDateFormat("EEEE", Locale.getDefault());
    }

    public static SimpleDateFormat getTimeFormat() {
        // Locale.US keeps AM/PM in English; "h a" gives "3 PM" with no minutes, while
        // getSunMoonTimeFormat gives "3:05 PM".
        return new SimpleDateFormat(SettingConfigure.isTimeFormat24() ? "HH:mm" : "h a", Locale.US);
    }

    public static SimpleDateFormat getSunMoonTimeFormat() {
        return new SimpleDateFormat(SettingConfigure.isTimeFormat24() ? "HH:mm" : "h:mm a", Locale.US);
    }

    public static SimpleDateFormat getDateNormalFormat() {
        boolean timeFormat24 = SettingConfigure.isTimeFormat24();
        // Two spaces separate date and time, giving for example the pattern "yyyy/MM/dd  HH:mm".
        return new SimpleDateFormat(SettingConfigure.getDateFormat() + (timeFormat24 ? "  HH:mm" : "  h a"), Locale.getDefault());
    }

    public static String getNowDateString() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(SettingConfigure.getDateFormat(), Locale.getDefault());
        return simpleDateFormat.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Formats the current time with a pattern supplied by the caller; an invalid pattern makes the
     * SimpleDateFormat constructor throw.
     */
    public static String formatDate(String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.getDefault());
        return simpleDateFormat.format(new Date(System.currentTimeMillis()));
    }
}
