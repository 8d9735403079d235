/*
 * Reads the notification settings file and the system's notification switch. init must run before
 * any other call, since every lookup goes through appContext.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.app.NotificationManagerCompat;

/**
 * The notification settings, kept in their own preferences file.
 */
public final class AppPreferences {
    public static Context appContext;
    public static Context context;

    public static void init(Context app) {
        appContext = context = app;
    }

    public static SharedPreferences getPreferences() {
        return appContext.getSharedPreferences("weather_notification", Context.MODE_PRIVATE);
    }

    /**
     * getPrefs and getSharedPrefs both return the same "weather_notification" file as
     * getPreferences.
     */
    public static SharedPreferences getPrefs() {
        return getPreferences();
    }

    public static SharedPreferences getSharedPrefs() {
        return getPreferences();
    }

    /** The system lets the app post notifications. */
    public static boolean hasNotificationPermission() {
        return NotificationManagerCompat.from(appContext).areNotificationsEnabled();
    }

    public static boolean isNotificationEnabled() {
        // Only the system setting decides; no stored preference is read.
        return hasNotificationPermission();
    }

    public static boolean isTemperatureEnabled() {
        // True until the key has been stored as false.
        return getPreferences().getBoolean("key_enable_notification_temperature", true);
    }

    public static boolean canPushTemperature() {
        // Like isNotificationEnabled, this ignores the temperature setting and only asks the
        // system.
        return hasNotificationPermission();
    }
}
