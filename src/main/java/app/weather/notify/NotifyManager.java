package app.weather.notify;

import P0.j_2;
import P0.m_2;
import P0.p_2;

import Q0.A_2;

import android.content.Context;
import android.util.Log;

import com.fenvaro.notification.work._BaseNotificationWorker;
import com.fenvaro.notification.work._NotifyMainPeriodicWork;

import weather.notify.NotificationCallbacks;
import weather.notify.WeatherNotifier;
import prefs.AppPreferences;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

public final class NotifyManager {

    /**
     * Lives only in memory. The first call in a process schedules the periodic work, and later
     * calls only refresh the shown notification.
     */
    public static boolean periodicCreated = false;

    /**
     * Cancels only the notification whose id is built from 4113. Does nothing while no holder is
     * registered.
     */
    public static void cancelNotifications(Context context) {
        if (context == null) return;
        NotificationCallbacks holder = NotifyState.notificationHolder;
        if (holder != null) {
            WeatherNotifier owner = holder.owner;
            owner.ensureNotificationManager(holder.app);
            owner.notificationManager.cancel(owner.buildNotificationId(4113));
        }
    }

    public static void enqueueDailyWeather(Context context) {
        if (context == null) return;
        A_2 workManager = A_2.d(context);
        // cancel the previously scheduled work on the background executor
        workManager.d.a(new Z0.d_2(workManager, "tag_daily_weather", true));
        // Null when the time preference is unset or malformed. The old work is already cancelled,
        // so daily weather then stays off.
        j_2 request = WeatherWorkScheduler.scheduleDailyWeather(false);
        if (request != null) {
            // REPLACE under one unique name keeps at most one pending daily request.
            A_2.d(context).c("tag_daily_weather", P0.e_2.REPLACE, Collections.singletonList(request));
            _BaseNotificationWorker.logWorkRequest("DailyWeather ", request);
        }
    }

    public static void startPeriodicMainBar(Context context) {
        if (context == null || !AppPreferences.isNotificationEnabled() || !AppPreferences.getPreferences().getBoolean("key_enable_notification_main_bar", true))
            return;

        if (periodicCreated) {
            NotificationCallbacks holder = NotifyState.notificationHolder;
            if (holder != null) {
                holder.owner.updateNotificationWeather(context);
            }
        } else if (!periodicCreated) {
            periodicCreated = true;
            Log.i("NotifiWorker-manager", "createPeriodicNotify");
            A_2 workManager = A_2.d(context);
            // cancel the previously scheduled work on the background executor
            workManager.d.a(new Z0.c_2(workManager, "tag_main_bar"));
            // Repeats every 35 minutes under the "tag_main_bar" tag.
            p_2.a_2 builder = new m_2.a_2(_NotifyMainPeriodicWork.class, 35L, TimeUnit.MINUTES);
            builder.d.add("tag_main_bar");
            m_2 request = (m_2) builder.a();
            A_2.d(context).b("tag_main_bar", P0.d_2.UPDATE, request);
            // Daily weather is rescheduled alongside the first periodic setup.
            enqueueDailyWeather(context);
        }
    }

    public static void enqueueTemperature(Context context) {
        if (context == null) return;
        if (!AppPreferences.isTemperatureEnabled()) {
            A_2 workManager = A_2.d(context);
            // cancel the previously scheduled work on the background executor
            workManager.d.a(new Z0.d_2(workManager, "tag_temperature", true));
            return;
        }
        // The non-immediate request is never null.
        j_2 request = WeatherWorkScheduler.scheduleTemperatureCheck(false);
        A_2.d(context).c("tag_temperature", P0.e_2.REPLACE, Collections.singletonList(request));
        _BaseNotificationWorker.logWorkRequest("Temperature", request);
    }
}
