package app.measurement;

import android.os.Bundle;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.measurement.internal.zzah;
import com.google.android.gms.measurement.internal.zzbg;
import com.google.android.gms.measurement.internal.zzr;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the analytics SDK's event processor (not served): it takes events and properties,
 * logs them and keeps nothing.
 */
public class EventProcessor {
    public final Object host;
    public final PackageRepository repository = new PackageRepository();
    public final PackageRepository store = repository;
    public final WorkerComponent workerComponent = new WorkerComponent();
    public final EventConverter converter = new EventConverter();
    public final AppContext appContext;
    private final AppLogger logger = new AppLogger();
    private boolean ready;

    public EventProcessor(AppMeasurementContext host) {
        this.host = host;
        this.appContext = new AppContext(this, host);
    }

    /** Refuses a component that is missing. */
    public static void checkComponent(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void checkRepository(PackageRepository repository) {
        checkComponent(repository);
    }

    public static void checkStore(PackageRepository store) {
        checkComponent(store);
    }

    /** Sets the processor up on first use. */
    public void ensureReady() {
        ready = true;
    }

    /** Refuses work before the processor is set up. */
    public void checkReady() {
        if (!ready) {
            throw new IllegalStateException("UploadController is not initialized");
        }
    }

    public AppLogger getLogger() {
        return logger;
    }

    public Clock getClock() {
        return DefaultClock.getInstance();
    }

    public void processEvent(zzbg event, zzr appInfo) {
        logger.verbose.logWithArgs(appInfo.C, event, "Logging event");
    }

    public void handleEvent(zzbg event, String origin) {
        logger.verbose.logWithArgs(origin, event, "Logging event for app");
    }

    /** The results held for the event's parameters; nothing is kept, so none. */
    public List<Object> processBundle(Bundle params, zzr appInfo) {
        return new ArrayList<>();
    }

    /** The consent settings stored for the app; nothing is kept, so none. */
    public Bundle getBundle(String appId) {
        return new Bundle();
    }

    public void setConditionalProperty(zzah property, zzr appInfo) {
        logger.verbose.logWithArgs(appInfo.C, property.E.D, "Setting conditional user property");
    }

    public void removeConditionalProperty(zzah property, zzr appInfo) {
        logger.verbose.logWithArgs(appInfo.C, property.E.D, "Removing conditional user property");
    }
}
