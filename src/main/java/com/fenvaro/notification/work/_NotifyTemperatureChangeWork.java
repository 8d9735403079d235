/*
 * Posts through TemperatureChangeNotifier, then on a regular run asks the scheduler for the next
 * request and queues it under the unique name tag_temperature.
 */
package com.fenvaro.notification.work;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import app.weather.notify.NotifyState;
import app.weather.notify.TemperatureChangeNotifier;
import app.weather.notify.WeatherWorkScheduler;

/**
 * At 20:00: tells of tomorrow's temperature change, then queues the next day's run. A test run
 * (DATA_IS_TEST) posts whatever the change and queues nothing.
 */
public final class _NotifyTemperatureChangeWork extends _BaseNotificationWorker {
    public _NotifyTemperatureChangeWork(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        // Input without the flag counts as a regular run, which reschedules itself.
        boolean test = getInputData().getBoolean("DATA_IS_TEST", false);
        // With no notification holder nothing is posted, but a regular run still queues the next
        // day's run.
        if (NotifyState.notificationHolder != null) {
            new TemperatureChangeNotifier(context, test).run();
        }
        if (!test) {
            OneTimeWorkRequest next = WeatherWorkScheduler.scheduleTemperatureCheck(false);
            // APPEND_OR_REPLACE puts the next run after this running one instead of cancelling it.
            WorkManager.getInstance(context).enqueueUniqueWork("tag_temperature", ExistingWorkPolicy.APPEND_OR_REPLACE, next);
            logWorkRequest("Temperature", next);
        }
        return Result.success();
    }
}
