/*
 * Shares one log tag among the notification workers and logs each request they queue, with its id
 * and the initial delay in milliseconds read from the request's WorkSpec.
 */
package com.fenvaro.notification.work;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.WorkRequest;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

/** The notification jobs that WorkManager runs. */
public abstract class _BaseNotificationWorker extends Worker {
    public static final String TAG = "NotifiWorker";

    public _BaseNotificationWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    public static void logWorkRequest(String name, WorkRequest request) {
        Log.i(TAG, name + " id=" + request.getId() + " delay=" + request.getWorkSpec().initialDelay + "ms");
    }
}
