package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.ref.Reference;
import java.util.TimeZone;

import app.util2.AppConfig;

/**
 * The app's own helper, despite its package: the moon's age and phase computed locally, and the
 * AQI map's settings (value mode, map style, traffic legend) stored with PrefsUtil's file.
 */
public final class MoonAndAirMapHelper {
    /** Context used for the settings; the application context when null. */
    public static Reference<Context> contextRef;

    /** Mean length of a lunation, in days. */
    private static final double SYNODIC_MONTH = 29.530588853d;
    /** Julian day of the new moon of 2000-01-06 18:14 UTC. */
    private static final double NEW_MOON_JD = 2451550.1d;

    /**
     * The day of the lunar month, 1 (new moon) to 30, at a wall-clock time of zone tz in ms (see
     * {@link #toWallClock}); a null zone takes the time as an epoch instant.
     */
    public int lunarDay(long time, TimeZone tz) {
        long instant = tz == null ? time : time - tz.getOffset(time);
        double julianDay = instant / 86400000d + 2440587.5d;
        double age = (julianDay - NEW_MOON_JD) % SYNODIC_MONTH;
        if (age < 0) {
            age += SYNODIC_MONTH;
        }
        return (int) age + 1;
    }

    /** The wall-clock time of zone tz at the epoch instant time, as ms. */
    public static long toWallClock(long time, TimeZone tz) {
        return tz == null ? time : time + tz.getOffset(time);
    }

    /**
     * The phase of a lunar day: 1 new, 2 waxing crescent, 3 first quarter, 4 waxing gibbous, 5 full,
     * 6 waning gibbous, 7 last quarter, 8 waning crescent; 0 for a day outside 1..30.
     */
    public static int phaseOf(double day) {
        if (day < 1 || day >= 31) {
            return 0;
        }
        int d = (int) day;
        if (d == 1) {
            return 1;
        } else if (d < 8) {
            return 2;
        } else if (d == 8) {
            return 3;
        } else if (d < 15) {
            return 4;
        } else if (d == 15) {
            return 5;
        } else if (d < 23) {
            return 6;
        } else if (d == 23) {
            return 7;
        }
        return 8;
    }

    /** AQI map value mode: 0 the average, 1 the maximum. */
    public static int getAirMapValueMode() {
        SharedPreferences prefs = prefs();
        return prefs == null ? 0 : prefs.getInt("air_map_value_mode", 0);
    }

    /** AQI map style, the tab position 0..3. */
    public static int getAirMapStyle() {
        SharedPreferences prefs = prefs();
        return prefs == null ? 0 : prefs.getInt("air_map_style", 0);
    }

    /** Whether the AQI map shows the traffic legend. */
    public static boolean isTrafficLegendShown() {
        SharedPreferences prefs = prefs();
        return prefs != null && prefs.getBoolean("tips_air_level", false);
    }

    public static void setAirMapValueMode(int mode) {
        app.util3.PrefsUtil.putInt(context(), mode, "air_map_value_mode");
    }

    private static Context context() {
        return contextRef == null ? AppConfig.appContext : contextRef.get();
    }

    private static SharedPreferences prefs() {
        Context context = context();
        return context == null ? null : context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }
}
