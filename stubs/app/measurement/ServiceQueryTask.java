package app.measurement;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.a0_2;
import com.google.android.gms.measurement.internal.zzr;

/**
 * Stand-in for the analytics SDK's service query (not served): nothing is kept, so the listener
 * gets an empty bundle; with no service, an error is logged first.
 */
public class ServiceQueryTask implements Runnable {
    public final MeasurementRuntime runtime;
    public final String packageName;
    public final String origin;
    public final zzr appInfo;
    public final a0_2 listener;

    public ServiceQueryTask(MeasurementRuntime runtime, String packageName, String origin, zzr appInfo, a0_2 listener) {
        this.runtime = runtime;
        this.packageName = packageName;
        this.origin = origin;
        this.appInfo = appInfo;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (runtime.service == null) {
            runtime.owner.logger.error.logWithArgs(packageName, origin, "Failed to query the service; not connected to service");
        }
        runtime.owner.utils.sendBundle(listener, new Bundle());
    }
}
