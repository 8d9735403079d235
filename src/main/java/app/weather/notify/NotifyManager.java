/*
 * Schedules the notification work through WorkManager: a periodic job for the main bar, a one-time
 * daily weather job and a one-time temperature check, each under its own unique name or tag. The
 * first startPeriodicMainBar call in a process sets up the periodic job and reschedules both
 * one-time jobs, while later calls only refresh the shown notification. Delays for the one-time
 * jobs come from WeatherWorkScheduler.
 */
package app.weather.notify;

import android.content.Context;
import android.util.Log;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.fenvaro.notification.work._BaseNotificationWorker;
import com.fenvaro.notification.work._NotifyMainPeriodicWork;

import weather.notify.NotificationCallbacks;
import weather.notify.WeatherNotifier;
import prefs.AppPreferences;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

public final class NotifyManager {

    /**
     * Static, so it resets only when the process restarts; the next first call then schedules
     * again, and the UPDATE policy updates the existing unique periodic work instead of adding a
     * second one.
     */
    public static boolean periodicCreated = false;

    public static void cancelNotifications(Context context) {
        if (context == null) return;
        NotificationCallbacks holder = NotifyState.notificationHolder;
        if (holder != null) {
            WeatherNotifier owner = holder.notifier;
            owner.ensureNotificationManager(holder.application);
            // Cancels the notification under the id built from 4113, after making sure the
            // notifier has its manager.
            owner.notificationManager.cancel(owner.buildNotificationId(4113));
        }
    }

    public static void enqueueDailyWeather(Context context) {
        if (context == null) return;
        // cancel the previously scheduled work on the background executor
        WorkManager.getInstance(context).cancelUniqueWork("tag_daily_weather");
        // Returns null when no valid time is saved; since the old work was already cancelled, no
        // daily work is left in that case.
        OneTimeWorkRequest request = WeatherWorkScheduler.scheduleDailyWeather(false);
        if (request != null) {
            WorkManager.getInstance(context).enqueueUniqueWork("tag_daily_weather", ExistingWorkPolicy.REPLACE, Collections.singletonList(request));
            _BaseNotificationWorker.logWorkRequest("DailyWeather ", request);
        }
    }

    public static void startPeriodicMainBar(Context context) {
        // Does nothing unless notifications in general and the main-bar option, which defaults to
        // on, are both enabled.
        if (context == null || !AppPreferences.isNotificationEnabled() || !AppPreferences.getPreferences().getBoolean("key_enable_notification_main_bar", true))
            return;

        if (periodicCreated) {
            NotificationCallbacks holder = NotifyState.notificationHolder;
            if (holder != null) {
                holder.notifier.updateNotificationWeather(context);
            }
        } else if (!periodicCreated) {
            periodicCreated = true;
            Log.i("NotifiWorker-manager", "createPeriodicNotify");
            // cancel the previously scheduled work on the background executor
            WorkManager.getInstance(context).cancelAllWorkByTag("tag_main_bar");
            // Repeats every 35 minutes.
            PeriodicWorkRequest.Builder builder = new PeriodicWorkRequest.Builder(_NotifyMainPeriodicWork.class, 35L, TimeUnit.MINUTES);
            builder.addTag("tag_main_bar");
            PeriodicWorkRequest request = builder.build();
            WorkManager.getInstance(context).enqueueUniquePeriodicWork("tag_main_bar", ExistingPeriodicWorkPolicy.UPDATE, request);
            // Daily weather and the 20:00 temperature check are rescheduled alongside the first
            // periodic setup.
            enqueueDailyWeather(context);
            enqueueTemperature(context);
        }
    }

    public static void enqueueTemperature(Context context) {
        if (context == null) return;
        // With the temperature option off, any pending check is cancelled so it no longer fires.
        if (!AppPreferences.isTemperatureEnabled()) {
            // cancel the previously scheduled work on the background executor
            WorkManager.getInstance(context).cancelUniqueWork("tag_temperature");
            return;
        }
        OneTimeWorkRequest request = WeatherWorkScheduler.scheduleTemperatureCheck(false);
        // REPLACE drops any pending check, so two calls leave one request with the newer delay.
        WorkManager.getInstance(context).enqueueUniqueWork("tag_temperature", ExistingWorkPolicy.REPLACE, Collections.singletonList(request));
        _BaseNotificationWorker.logWorkRequest("Temperature", request);
    }
}
