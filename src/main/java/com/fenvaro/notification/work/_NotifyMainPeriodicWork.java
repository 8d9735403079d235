/*
 * Asks the shared notifier to refresh the bar notification from the application context.
 */
package com.fenvaro.notification.work;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

import app.weather.notify.NotifyState;
import weather.notify.NotificationCallbacks;

/** Every 35 minutes: refreshes the main-bar notification. */
public final class _NotifyMainPeriodicWork extends _BaseNotificationWorker {
    public _NotifyMainPeriodicWork(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        NotificationCallbacks holder = NotifyState.notificationHolder;
        // The holder is set in the application's onCreate. Without it the run does nothing, yet it
        // still reports success, so WorkManager does not retry it.
        if (holder != null) {
            holder.notifier.updateNotificationWeather(getApplicationContext());
        }
        return Result.success();
    }
}
