package com.fenvaro.notification.work;

import android.content.Context;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import app.updates.WeatherData;
import app.updates.WeatherRepository;
import app.weather.notify.AlertDialogShower;
import app.weather.notify.NotifyState;
import app.weather.notify.WeatherWorkScheduler;
import model.DailyForecast;
import weather.notify.NotificationCallbacks;
import weather.notify.WeatherNotifier;

/** At the chosen time each day: posts today's weather, then queues tomorrow's run. */
public final class _NotifyDailyWeatherWork extends _BaseNotificationWorker {
    public _NotifyDailyWeatherWork(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        NotificationCallbacks holder = NotifyState.notificationHolder;
        WeatherData data = WeatherRepository.getWeatherData(NotifyState.currentCityId());
        if (holder != null && data != null && !data.getDailyForecasts().isEmpty()) {
            DailyForecast today = data.getDailyForecasts().get(0);
            String content = WeatherNotifier.convertTemperature(today.maxTemp) + "/"
                    + WeatherNotifier.convertTemperature(today.minTemp) + WeatherNotifier.getTemperatureUnit();
            holder.notifier.showWeatherNotification(context, data, today.dayDesc, content);
            // With the permission to draw over other apps, the day's weather also shows as a dialog.
            if (Settings.canDrawOverlays(context)) {
                NotifyState.mainHandler.post(new AlertDialogShower());
            }
        }
        OneTimeWorkRequest next = WeatherWorkScheduler.scheduleDailyWeather(true);
        if (next != null) {
            // Runs after this one ends, so this run is not cancelled by its successor.
            WorkManager.getInstance(context).enqueueUniqueWork("tag_daily_weather", ExistingWorkPolicy.APPEND_OR_REPLACE, next);
            logWorkRequest("DailyWeather ", next);
        }
        return Result.success();
    }
}
