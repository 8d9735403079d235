package app.measurement;

/**
 * Stand-in for the analytics SDK's service connection (not served): the bound service, if any, and its owner.
 */
public class MeasurementRuntime {
    public IMeasurementService service;
    public final AppMeasurementContext owner;
    public long lastActivityMillis;

    public MeasurementRuntime(AppMeasurementContext owner) {
        this.owner = owner;
    }

    /** Notes that the service was just used. */
    public void recordActivity() {
        lastActivityMillis = android.os.SystemClock.elapsedRealtime();
    }
}
