package app.measurement;

import com.google.android.gms.measurement.internal.zzr;

/**
 * Stand-in for the analytics SDK's service connection (not served): the bound service, if any, and its owner.
 */
public class MeasurementRuntime {
    public IMeasurementService service;
    public final AppMeasurementContext owner;
    public final Object host;
    public long lastActivityMillis;

    public MeasurementRuntime(AppMeasurementContext owner) {
        this.owner = owner;
        this.host = owner;
    }

    /** Notes that the service was just used. */
    public void recordActivity() {
        lastActivityMillis = android.os.SystemClock.elapsedRealtime();
    }

    public void onServiceCallDone() {
        recordActivity();
    }

    public void onServiceCallComplete() {
        recordActivity();
    }

    /** Checks that the call runs on the worker; every thread is the worker here. */
    public void checkOnWorkerThread() {
    }

    /** Checks that the connection is set up; it is once made. */
    public void checkInitialized() {
        AppMeasurementContext.checkInitialized(owner);
    }

    /** The metadata of the measured app. */
    public zzr getAppInfo(boolean forceRefresh) {
        return new zzr(owner.appId, owner.appId);
    }

    /** Runs a task for the service; with no service thread, it runs at once. */
    public void queueTask(Runnable task) {
        task.run();
    }
}
