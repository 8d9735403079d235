/*
 * Runs one of two background jobs, chosen by which constructor built it and recorded in taskType.
 * Type 0 sets or removes a conditional user property through the loader's event processor. Type 1
 * fetches the app instance id from the measurement service for a thread waiting on an
 * AtomicReference. The owner and payload fields are cast back according to taskType, so they must
 * match the constructor that set it. The fetch updates the reference, the frontend cache and the
 * stored preference while holding the reference's monitor.
 */
package app.measurement;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzah;
import com.google.android.gms.measurement.internal.zzr;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class AppInstanceIdTask implements Runnable {

    /**
     * The loader constructor sets 0 and the runtime constructor sets 1. Any value other than 0
     * takes the fetch branch.
     */
    public final int taskType;

    /**
     * Holds the conditional property (owner is a BundleLoader) for type 0, or the AtomicReference
     * that receives the id (owner is a MeasurementRuntime) for type 1.
     */
    public final Object payload;

    public final zzr appMetadata;

    public final Object owner;

    public AppInstanceIdTask(BundleLoader loader, zzah conditionalProperty, zzr appMetadata) {
        Objects.requireNonNull(loader);
        this.taskType = 0;
        this.owner = loader;
        this.payload = conditionalProperty;
        this.appMetadata = appMetadata;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskType) {
            case 0:
                BundleLoader loader = (BundleLoader) this.owner;
                // The processor is readied before it is read and handed the property.
                loader.processor.ensureReady();
                zzah conditionalProperty = (zzah) this.payload;
                Object value = conditionalProperty.E.a();
                EventProcessor eventProcessor = loader.processor;
                // A property without a value is removed instead of set
                if (value == null) {
                    eventProcessor.removeConditionalProperty(conditionalProperty, this.appMetadata);
                    break;
                } else {
                    eventProcessor.setConditionalProperty(conditionalProperty, this.appMetadata);
                    break;
                }
            default:
                AtomicReference atomicReference = (AtomicReference) this.payload;
                // The whole fetch runs while holding this monitor, which the notify in the finally
                // block requires.
                synchronized (atomicReference) {
                    try {
                        try {
                            MeasurementRuntime runtime = (MeasurementRuntime) this.owner;
                            AppMeasurementContext context = (AppMeasurementContext) runtime.host;
                            MeasurementPreferences preferences = context.preferences;
                            AppMeasurementContext.checkPreferences(preferences);
                            if (preferences.getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                                IMeasurementService service = runtime.service;
                                // With no service, the error is logged and the reference keeps its
                                // prior value. onServiceCallDone is not called on this path.
                                if (service == null) {
                                    MeasurementLogger logger = context.logger;
                                    AppMeasurementContext.checkLogger(logger);
                                    logger.error.log("Failed to get app instance id");
                                } else {
                                    atomicReference.set(service.getAppInstanceId(this.appMetadata));
                                    String str = (String) atomicReference.get();
                                    // A null id stays in the reference but is not cached or
                                    // stored, so the earlier cached and stored ids remain.
                                    if (str != null) {
                                        MeasurementFrontend frontend = ((AppMeasurementContext) runtime.host).frontend;
                                        AppMeasurementContext.checkFrontend(frontend);
                                        frontend.cachedAppInstanceId.set(str);
                                        MeasurementPreferences preferences2 = context.preferences;
                                        AppMeasurementContext.checkPreferences(preferences2);
                                        preferences2.storedAppInstanceId.store(str);
                                    }
                                    // Reached after any answer from the service, null or not. It
                                    // is skipped when getAppInstanceId throws.
                                    runtime.onServiceCallDone();
                                }
                            } else {
                                MeasurementLogger logger = context.logger;
                                AppMeasurementContext.checkLogger(logger);
                                logger.info.log("Analytics storage consent denied; will not get app instance id");
                                MeasurementFrontend frontend = ((AppMeasurementContext) runtime.host).frontend;
                                AppMeasurementContext.checkFrontend(frontend);
                                // Without consent, every copy of the id is cleared: the frontend
                                // cache, the stored preference and the reference the waiter reads.
                                frontend.cachedAppInstanceId.set(null);
                                MeasurementPreferences preferences3 = context.preferences;
                                AppMeasurementContext.checkPreferences(preferences3);
                                preferences3.storedAppInstanceId.store(null);
                                atomicReference.set(null);
                            }
                        } catch (RemoteException e2) {
                            // A RemoteException leaves the reference as it was. Other exceptions
                            // are not caught here and propagate after the notify.
                            MeasurementLogger logger = ((AppMeasurementContext) ((MeasurementRuntime) this.owner).host).logger;
                            AppMeasurementContext.checkLogger(logger);
                            logger.error.logWithValue(e2, "Failed to get app instance id");
                        }
                    } finally {
                        // Always wakes the thread waiting on the reference
                        atomicReference.notify();
                    }
                }
                break;
        }
    }

    public AppInstanceIdTask(MeasurementRuntime runtime, AtomicReference atomicReference, zzr appMetadata) {
        Objects.requireNonNull(runtime);
        this.taskType = 1;
        this.owner = runtime;
        this.payload = atomicReference;
        this.appMetadata = appMetadata;
    }
}
