/*
 * Posts weather notifications for the current city. updateNotificationWeather checks the settings
 * switch, the city and its cached data, cancelling the ongoing weather notification when any of
 * these is missing, and otherwise hands a runnable to WeatherRemoteApi. showWeatherNotification
 * posts a separate notification directly. Both derive their IDs from a fixed type and idSeed and
 * share a lazily fetched NotificationManager, while the temperature helpers pick Celsius or
 * Fahrenheit from the app config.
 */
package weather.notify;

import app.util2.AppConfig;

import androidx.core.app.NotificationCompat;

import app.updates.WeatherData;
import app.updates.WeatherRepository;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.fenvaro.weather.base.ApplicationWeatherBase;

import model.HourlyForecast;
import model.LocationInfo;

import app.weather.notify.NotifyState;

import app.weather.widget.ListenerRegistry;
import com.fenvaro.weather.R;

import prefs.AppPreferences;
import remote.WeatherRemoteApi;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;

public final class WeatherNotifier extends NotificationHelper {
    public int idSeed;

    /**
     * Objects.hash gives 31 * (31 + id) + idSeed, so type 4113 with seed 0 is 128464; the same
     * type and seed always give the same ID, which lets cancel and notify target the earlier
     * notification.
     */
    public final int buildNotificationId(int id) {
        return Objects.hash(Integer.valueOf(id), Integer.valueOf(this.idSeed));
    }

    public NotificationManager notificationManager;

    public final void ensureNotificationManager(Context context) {
        if (context == null) {
            return;
        }
        // Fetched once and cached; a null context leaves it unset.
        if (this.notificationManager == null) {
            this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
    }

    public final void updateNotificationWeather(Context context) {
        if (context == null) {
            return;
        }
        ensureNotificationManager(context);

        // A city id of -1 cancels the notification instead of updating it, as does the bar's
        // switch turned off in the settings.
        int cityId = AppPreferences.getPreferences().getBoolean("key_enable_notification_main_bar", true) ? NotifyState.currentCityId() : -1;
        if (cityId == -1) {
            ensureNotificationManager(context);
            this.notificationManager.cancel(buildNotificationId(4113));
            return;
        }

        // Missing cached data, a missing location or an empty hourly list all cancel the
        // notification instead of posting one.
        WeatherData data = WeatherRepository.getWeatherData(cityId);
        if (data == null) {
            ensureNotificationManager(context);
            this.notificationManager.cancel(buildNotificationId(4113));
            return;
        }

        ArrayList<HourlyForecast> hourly = data.getHourlyData();
        LocationInfo location = data.location;
        if (location == null || hourly.size() == 0) {
            ensureNotificationManager(context);
            this.notificationManager.cancel(buildNotificationId(4113));
            return;
        }

        String cityName = location.name;
        // The tag and ID use type 4113, the same ID that the cancel branches above remove.
        String tag = notificationTag(context, 4113);
        int notificationId = buildNotificationId(4113);
        HashSet<ListenerRegistry.ChangeListener> listeners = ListenerRegistry.listeners;

        // A newer request replaces any update that is still pending.
        synchronized (WeatherRemoteApi.class) {
            if (WeatherRemoteApi.pendingRunnable != null) {
                Log.d("a", "[WeatherRemoteApi]updateNotificationWeather: drop Runnable");
            }
            // Nothing is posted here: the city id, name, tag and notification ID go into the
            // runnable, and schedulePending takes it from there.
            WeatherRemoteApi.pendingRunnable = new WeatherRemoteApi.UpdateRunnable(cityId, cityName, tag, notificationId);
            WeatherRemoteApi.schedulePending();
        }
    }

    public final void showWeatherNotification(Context context, WeatherData bean, String title, String content) {
        LocationInfo location = bean.location;
        if (location == null) {
            return;
        }
        ensureNotificationManager(context);

        // The second argument is the channel ID, the package name plus 4116; the notification is
        // posted under buildNotificationId(4116), so with the same seed it never replaces the 4113
        // notification.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, notificationTag(context, 4116));
        // Not ongoing and auto-cancelled: the user can swipe it away, and tapping it closes it.
        builder.setOngoing(false);
        // small icon drawable resource
        builder.setSmallIcon(R.drawable.ic_notification_icon);
        builder.setWhen(System.currentTimeMillis());
        builder.setSubText(location.name);

        // No sound is attached: the default stream, with sonification content and notification
        // usage attributes.
        builder.setSound(null);

        builder.setAutoCancel(true);

        builder.setContentTitle(title);
        builder.setContentText(content);

        Notification notification;
        // API level 24 and lower, and Xiaomi devices, get the default style; other devices get the
        // decorated custom-view style.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N || Build.MANUFACTURER.equalsIgnoreCase("xiaomi")) {
            notification = builder.build();
        } else {
            builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
            notification = builder.build();
        }

        ListenerRegistry.ApplicationCallback callback = NotifyState.intentProvider;
        if (callback != null) {
            // The cast requires the registered callback to be an IntentProvider; any other type
            // throws ClassCastException.
            ApplicationWeatherBase.IntentProvider provider = (ApplicationWeatherBase.IntentProvider) callback;
            int cityId = NotifyState.currentCityId();
            Intent[] intents = provider.createIntents(cityId);
            // The fixed request code 10003
            // means each post replaces the extras of the same PendingIntent.
            notification.contentIntent = PendingIntent.getActivities(context, 10003, intents, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }

        this.notificationManager.notify(buildNotificationId(4116), notification);
    }

    public static String getTemperatureUnit() {
        // With no intent provider registered, Celsius is used whatever the config says.
        if (NotifyState.intentProvider == null) {
            return "°C";
        }
        return AppConfig.getTemperatureScale() != 0 ? "°F" : "°C";
    }

    public static int convertTemperature(double value) {
        if (NotifyState.intentProvider == null) {
           return (int) Math.round(value);
        }
        if (AppConfig.getTemperatureScale() == 0) {
            return (int) Math.round(value);
        }
        // Any nonzero scale converts Celsius to Fahrenheit: 20.0 gives 68, 21.5 gives 70.7, which
        // rounds to 71, and -40 stays -40.
        return (int) Math.round(value * 1.8d + 32.0d);
    }
}
