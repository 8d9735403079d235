/*
 * Wraps one target object and exposes it through several interfaces, with kind recording which
 * constructor built it. Each method casts target to the type it expects, so calling a method that
 * does not match the wrapped object fails with ClassCastException. get returns the target itself,
 * so as a ScopedProvider it supplies the wrapped object unchanged. logByLevel picks a logger from
 * a v0_2 target by level and flags. logEventInternal branches on kind between a v1_2 client path
 * and an I2_2 path.
 */
package app.weather.di;

import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.internal.consent_sdk.D4_2;
import com.google.android.gms.internal.consent_sdk.e_2;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import app.measurement.E2_2;
import app.measurement.F0_2;
import app.measurement.I2_2;
import app.measurement.Z;
import app.measurement.b0;
import app.measurement.v0_2;
import app.measurement.v1_2;

public final class MeasurementBridge
        implements ScopedProvider,
        D4_2 {

    /**
     * Set by each constructor: 6 for the map-backed one, and 1, 3, 4 or 5 for the typed ones, or
     * any value through the two-argument constructor. Within this class only logEventInternal
     * reads it, and it treats 4 specially.
     */
    public final int kind;
    public final Object target;

    public MeasurementBridge() {
        this.kind = 6;
        this.target = new ConcurrentHashMap();
        new AtomicInteger(0);
    }

    public MeasurementBridge(e_2 elementWrapper) {
        this.kind = 1;
        // getClass() throws NullPointerException on a null argument, so each typed constructor
        // rejects a null target this way.
        elementWrapper.getClass();
        this.target = elementWrapper;
    }

    public MeasurementBridge(v0_2 context) {
        this.kind = 3;
        context.getClass();
        this.target = context;
    }

    public MeasurementBridge(v1_2 component) {
        this.kind = 4;
        component.getClass();
        this.target = component;
    }

    public MeasurementBridge(I2_2 eventProcessor) {
        this.kind = 5;
        eventProcessor.getClass();
        this.target = eventProcessor;
    }

    /**
     * Checks neither null nor type, so the caller must pair kind with a target that the later
     * casts accept.
     */
    public MeasurementBridge(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public void setDataCollectionEnabled(
            boolean isEnabled) {
        try {
            // Forwards the flag to the delegate's map-toolbar setting. A RemoteException from the
            // delegate is rethrown as the unchecked RuntimeRemoteException.
            IUiSettingsDelegate delegate = (IUiSettingsDelegate) target;
            delegate.setMapToolbarEnabled(isEnabled);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public Object b() {
        e_2 elementWrapper = (e_2) target;
        return new com.google.android.gms.internal.consent_sdk.f_2(elementWrapper.b);
    }

    public void setUserConsent(final boolean consent) {
        try {
            IUiSettingsDelegate delegate = (IUiSettingsDelegate) target;
            // Same pattern as above, except that the flag drives zoom gestures.
            delegate.setZoomGesturesEnabled(consent);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void logByLevel(int type,
                           String msg,
                           List params,
                           boolean hasDebugEquivalent,
                           boolean hasLogcatEquivalent) {
        final Z logger;
        v0_2 context = (v0_2) target;
        // type is 1-based: 1 selects O, 2 selects I, J or H by the flags, 4 selects P, and 5
        // selects L, M or K. Type 3 or any other value falls to N.
        switch (type - 1) {
            case 0: {
                b0 logger2 = context.service.H;
                F0_2.i(logger2);
                logger = logger2.O;
                break;
            }
            case 1:
                // hasDebugEquivalent takes precedence over hasLogcatEquivalent. For example, type
                // 2 with false and true picks H, and with false and false picks J.
                if (hasDebugEquivalent) {
                    b0 logger2 = context.service.H;
                    F0_2.i(logger2);
                    logger = logger2.I;
                    break;
                } else if (!hasLogcatEquivalent) {
                    b0 logger2 = context.service.H;
                    F0_2.i(logger2);
                    logger = logger2.J;
                    break;
                } else {
                    b0 logger2 = context.service.H;
                    F0_2.i(logger2);
                    logger = logger2.H;
                    break;
                }
            case 3: {
                b0 logger2 = context.service.H;
                F0_2.i(logger2);
                logger = logger2.P;
                break;
            }
            case 4:
                if (hasDebugEquivalent) {
                    b0 logger2 = context.service.H;
                    F0_2.i(logger2);
                    logger = logger2.L;
                    break;
                } else if (!hasLogcatEquivalent) {
                    b0 logger2 = context.service.H;
                    F0_2.i(logger2);
                    logger = logger2.M;
                    break;
                } else {
                    b0 logger2 = context.service.H;
                    F0_2.i(logger2);
                    logger = logger2.K;
                    break;
                }
            default: {
                b0 logger2 = context.service.H;
                F0_2.i(logger2);
                logger = logger2.N;
            }
        }

        int size = params.size();
        // Up to three params are passed on. With 0 or more than 3 params only msg is logged and
        // every param is dropped. The three-param overload takes msg first.
        switch (size) {
            default:
                logger.a(msg);
                break;
            case 1:
                logger.b(params.get(0), msg);
                break;
            case 2:
                logger.c(params.get(0), params.get(1), msg);
                break;
            case 3:
                logger.d(msg, params.get(0), params.get(1), params.get(2));
                break;
        }
    }

    public void logEventInternal(String appId, String eventName,
                                 Bundle eventParams) {
        switch (kind) {
            // On the client path a non-empty appId is refused with IllegalStateException.
            // Otherwise eventName is ignored and the bundle is logged as an "_err" event with
            // origin "auto", stamped with the current wall-clock time.
            case 4: {
                if (!TextUtils.isEmpty(appId)) {
                    v1_2 measurement = (v1_2) target;
                    measurement.getClass();
                    throw new IllegalStateException("Unexpected call on client side");
                }
                v1_2 measurementClient = (v1_2) target;
                measurementClient.C.M.getClass();
                measurementClient.E("auto", "_err", eventParams, true, true, System.currentTimeMillis());
            }
            break;
            default: {
                // Without an appId the event is not sent. Its name is only reported on logger H,
                // and even that is skipped when the processor's service is null.
                if (TextUtils.isEmpty(appId)) {
                    final I2_2 eventProcessor = (I2_2) target;
                    F0_2 appMeasurementContext = eventProcessor.service;
                    if (appMeasurementContext != null) {
                        b0 logger = appMeasurementContext.H;
                        F0_2.i(logger);
                        logger.H.b(eventName, "AppId not known when logging event");
                    }
                } else {
                    ((I2_2) target).g().I(
                            new E2_2(this, appId, eventName, eventParams));
                }
            }
        }
    }

    @Override
    public final Object get() {
        return target;
    }
}
