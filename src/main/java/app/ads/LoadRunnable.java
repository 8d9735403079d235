/*
 * Runs one of two deferred jobs chosen by kind, and holds each job's four arguments in loosely
 * typed fields. Kind 0 performs the same ad load that AdLoader would otherwise run directly, which
 * AdLoader posts here to run on a background executor. Any other kind asks the measurement
 * runtime's service for upload batches while holding the lock of a shared AtomicReference.
 */
package app.ads;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.Am;
import com.google.android.gms.internal.ads.ul;
import com.google.android.gms.internal.ads.wB;
import com.google.android.gms.measurement.internal.zzoo;
import com.google.android.gms.measurement.internal.zzr;

import adapi.AdLoadRequest;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReference;

import app.measurement.AppLogger;
import app.measurement.AppMeasurementContext;
import app.measurement.IMeasurementService;
import app.measurement.MeasurementRuntime;
import app.measurement.UploadBatchesCallbackHolder;

public final class LoadRunnable implements Runnable {
    /**
     * 0 selects the ad load, and any other value selects the upload-batches request.
     */
    public final int kind;
    /**
     * Kind 0 expects a Context, an ad unit String, an AdLoadRequest and a wB. Any other kind
     * expects a MeasurementRuntime, an AtomicReference, a zzr and a zzoo. A mismatch throws
     * ClassCastException in run.
     */
    public final Object context;
    public final Serializable extra;
    public final Object request;
    public final Object listener;

    public LoadRunnable(Object context, Serializable extra, Object request, Object listener, int type) {
        this.kind = type;
        this.context = context;
        this.extra = extra;
        this.request = request;
        this.listener = listener;
    }

    public final void run() {
        switch (kind) {
            case 0:
                wB callback = (wB) listener;
                AdLoadRequest request = (AdLoadRequest) this.request;
                Context context = (Context) this.context;
                String adUnit = (String) extra;

                try {
                    new Am(context, adUnit).d(request.payload, callback);
                    return;

                } catch (IllegalStateException e) {
                    ul.a(context).b("RewardedInterstitialAd.load", e);
                    return;
                }
            default:
                MeasurementRuntime runtime = (MeasurementRuntime) this.context;
                AtomicReference holder = (AtomicReference) extra;
                zzr meatdata = (zzr) this.request;
                zzoo options = (zzoo) listener;

                // The notifyAll below needs the holder's monitor to be held; without it, the call
                // would throw IllegalMonitorStateException.
                synchronized (holder) {
                    try {
                        // keeps the checked exception reachable for the catch below
                        if (false) {
                            throw (RemoteException) null;
                        }
                        IMeasurementService service = runtime.service;

                        // With no connected service, the request is skipped and only an error is
                        // logged.
                        if (service == null) {
                            AppLogger logger = runtime.owner.logger;
                            AppMeasurementContext.checkInitialized(logger);

                            logger.error.log("[sgtm] Failed to get upload batches; not connected to service");
                        } else {
                            service.registerEventListener(
                                    meatdata, options,
                                    new UploadBatchesCallbackHolder(runtime, holder));

                            runtime.recordActivity();
                        }
                    } catch (RemoteException e) {
                        AppLogger logger = runtime.owner.logger;
                        AppMeasurementContext.checkInitialized(logger);
                        logger.error.logWithArg(e, "[sgtm] Failed to get upload batches; remote exception");

                        // Wakes every thread waiting on the holder after the remote call fails.
                        holder.notifyAll();
                    }

                    return;
                }
        }
    }
}
