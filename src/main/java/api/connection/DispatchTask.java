/*
 * Runs one job per opcode fixed at construction, casting target and argument to the types that job
 * expects, so a mismatched pairing fails with ClassCastException when run. Opcode 0 finishes a
 * sign-in response by updating or failing the coordinator and then disconnecting the sign-in
 * client. Opcode 5 deletes one app's analytics rows inside one transaction, and opcode 6 loads a
 * config value into an AtomicReference and wakes a waiter. Opcodes 1 to 4 call into objects from
 * the internal ads package, some gated by ConfigRegistry flags. Any other opcode hands a task's
 * exception to a failure listener.
 */
package api.connection;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.media.AudioManager;
import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;
import android.view.View;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.internal.ads.A4_2;
import com.google.android.gms.internal.ads.Ke;
import com.google.android.gms.internal.ads.Ks;
import com.google.android.gms.internal.ads.MM;
import com.google.android.gms.internal.ads.Uo;
import com.google.android.gms.internal.ads.be0;
import com.google.android.gms.internal.ads.ey;
import com.google.android.gms.internal.ads.iN;
import com.google.android.gms.internal.ads.sN;
import com.google.android.gms.internal.ads.vN;
import com.google.android.gms.internal.measurement.y5_2;
import com.google.android.gms.internal.measurement.z5_2;
import com.google.android.gms.measurement.internal.zzr;
import com.google.android.gms.signin.internal.zak;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import adclient.ConfigRegistry;
import app.measurement.AppIdLabel;
import app.measurement.AppLogger;
import app.measurement.AppMeasurementContext;
import app.measurement.BundleLoader;
import app.measurement.EventProcessor;
import app.measurement.MeasurementContextHolder;
import app.measurement.PackageRepository;
import app.measurement.WeatherSourceRegistry;
import common.Preconditions;
import tasks.ListenerHolder;
import tasks.OnFailureListener;
import tasks.Task;

/**
 * A {@link Runnable} that performs one of several actions, selected by its opcode.
 *
 * It stores the operation to execute alongside its target and an argument.
 */
public final class DispatchTask implements Runnable {
    public final int opcode;       // The index/opcode defining the behavior to perform.
    public final Object target;    // The object acting as the context for the operation.
    public final Object argument;  // Additional payload/argument required for the operation.

    /**
     * Argument order is target, opcode, argument; the caller must pick an opcode whose case in
     * run() matches the types it passes.
     */
    public DispatchTask(Object obj, int i, Object obj2) {
        this.opcode = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        // Each case returns on its own, so no case falls through into the next.
        switch (this.opcode) {
            case 0: {
                // The outer ConnectionResult picks the path: on failure it is reported straight to
                // the coordinator, and on success the nested account result is checked next.
                zak signInResponse = (zak) this.argument;
                ConnectionResult connectionResult = signInResponse.D;
                boolean succeeded = connectionResult.O0();
                SignInCallbacks signInCallbacks = (SignInCallbacks) this.target;
                if (succeeded) {
                    zav accountResponse = signInResponse.E;
                    Preconditions.checkNotNull(accountResponse);
                    ConnectionResult accountResult = accountResponse.E;
                    // A sign-in that passed but whose nested account result failed is logged,
                    // reported and disconnected here; the early return keeps the shared disconnect
                    // below from running a second time.
                    if (!accountResult.O0()) {
                        String resultText = String.valueOf(accountResult);
                        Exception exception = new Exception();
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(resultText),
                                exception);
                        signInCallbacks.signInCoordinator.reportFailure(accountResult);
                        signInCallbacks.client.disconnect();
                        return;
                    }
                    ApiClientListener listener = signInCallbacks.signInCoordinator;
                    IBinder binder = accountResponse.D;
                    com.google.android.gms.common.internal.b_2 accountAccessor;
                    // A null binder leaves the accessor null, which leads to the failure branch
                    // below; otherwise an in-process implementation is used directly and a remote
                    // one is wrapped in a proxy.
                    if (binder == null) {
                        accountAccessor = null;
                    } else {
                        int stubValue = com.google.android.gms.common.internal.b_2.a_2.C;
                        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                        if (localInterface instanceof com.google.android.gms.common.internal.b_2) {
                            accountAccessor = (com.google.android.gms.common.internal.b_2) localInterface;
                        } else {
                            accountAccessor = new com.google.android.gms.common.internal.c_2(binder,
                                    "com.google.android.gms.common.internal.IAccountAccessor", 1);
                        }
                    }
                    listener.getClass();
                    Set scopes;
                    // Accessor and scopes are both stored on the coordinator, but the remote
                    // service is requested now only if the coordinator is already connected.
                    if (accountAccessor != null && (scopes = signInCallbacks.scopes) != null) {
                        listener.accountAccessor = accountAccessor;
                        listener.scopes = scopes;
                        if (listener.connected) {
                            listener.client.getRemoteService(accountAccessor, scopes);
                        }
                    } else {
                        // A null accessor or null scopes is reported as ConnectionResult code 4.
                        Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                        listener.reportFailure(new ConnectionResult(4, null, null));
                    }
                } else {
                    signInCallbacks.signInCoordinator.reportFailure(connectionResult);
                }
                // Every path that reaches here disconnects the sign-in client, whether the outer
                // result passed or failed.
                signInCallbacks.client.disconnect();
                return;
            }
            case 1: {
                // The AudioManager is stored in the static field before the target's call runs.
                Uo.a = (AudioManager) ((Context) this.argument).getSystemService("audio");
                ((ey) this.target).a();
                return;
            }
            case 2: {
                sN visibilityListener = (sN) this.argument;
                View view = (View) this.target;
                // Both the ConfigRegistry flag and the static Ks.G.a must be true; otherwise this
                // case does nothing.
                if (((Boolean) ConfigRegistry.instance.flags.get(Ke.b6)).booleanValue() && Ks.G.a) {
                    visibilityListener.c(view, vN.NOT_VISIBLE);
                }
                return;
            }
            case 3: {
                iN tracker = (iN) this.target;
                MM scheduler = (MM) this.argument;
                // h() runs only when all three checks hold, but j() below is called with the
                // configured long on every run, whether or not h() ran.
                if (!scheduler.b.get() && tracker.o() == 0 && tracker.p()) {
                    tracker.h();
                }
                scheduler.j(((Long) ConfigRegistry.instance.flags.get(Ke.Z)).longValue());
                return;
            }
            case 4: {
                be0 holder = (be0) this.argument;
                A4_2 request = (A4_2) this.target;
                holder.f0.set(holder.o(request, holder.Z, 0));
                return;
            }
            case 5: {
                BundleLoader bundleLoader = (BundleLoader) this.target;
                // The processor is initialized before its fields are read; a non-null
                // pendingBundles is copied into a fresh bundleList, and a null one leaves
                // bundleList unchanged.
                bundleLoader.processor.initialize();
                EventProcessor eventProcessor = bundleLoader.processor;
                if (eventProcessor.pendingBundles != null) {
                    eventProcessor.bundleList = new ArrayList<>();
                    eventProcessor.bundleList.addAll(eventProcessor.pendingBundles);
                }
                PackageRepository repository = eventProcessor.repository;
                EventProcessor.checkRepository(repository);
                AppMeasurementContext context = (AppMeasurementContext) repository.context;
                zzr appInfo = (zzr) this.argument;
                String str = appInfo.C;
                // The app id must be non-null and non-empty because it is the only selection
                // argument for every delete below.
                Preconditions.checkNotNull(str);
                Preconditions.checkNotEmpty(str);
                // The deletes run between this begin and the endTransaction in the finally block;
                // if one throws SQLiteException, setTransactionSuccessful is never reached and the
                // deletes are not committed.
                repository.beginTransaction();
                repository.ensureDatabaseOpen();
                String[] strArr = {str};
                try {
                    SQLiteDatabase writableDatabase = repository.getWritableDatabase();
                    // Adds up the rows deleted across thirteen tables keyed by app_id; for
                    // example, 4 rows in events and 2 in raw_events, with none elsewhere, gives 6.
                    int delete = writableDatabase.delete("apps", "app_id=?", strArr) + writableDatabase.delete("events", "app_id=?", strArr) + writableDatabase.delete("events_snapshot", "app_id=?", strArr) + writableDatabase.delete("user_attributes", "app_id=?", strArr) + writableDatabase.delete("conditional_properties", "app_id=?", strArr) + writableDatabase.delete("raw_events", "app_id=?", strArr) + writableDatabase.delete("raw_events_metadata", "app_id=?", strArr) + writableDatabase.delete("queue", "app_id=?", strArr) + writableDatabase.delete("audience_filter_values", "app_id=?", strArr) + writableDatabase.delete("main_event_params", "app_id=?", strArr) + writableDatabase.delete("default_event_params", "app_id=?", strArr) + writableDatabase.delete("trigger_uris", "app_id=?", strArr) + writableDatabase.delete("upload_queue", "app_id=?", strArr);
                    z5_2 flagHolder = (z5_2) y5_2.D.C.C;
                    // no_data_mode_events is cleared and counted only when the noDataModeFlag
                    // setting is enabled.
                    if (context.settings.isEnabled(null, WeatherSourceRegistry.noDataModeFlag)) {
                        int delete2 = writableDatabase.delete("no_data_mode_events", "app_id=?", strArr);
                        delete += delete2;
                    }
                    // A reset that removed no rows logs nothing.
                    if (delete > 0) {
                        AppLogger logger = context.logger;
                        AppMeasurementContext.checkLogger(logger);
                        logger.reset.log(str, delete, "Reset analytics data. app, records");
                    }
                    writableDatabase.setTransactionSuccessful();
                } catch (SQLiteException error) {
                    AppLogger logger = context.logger;
                    AppMeasurementContext.checkLogger(logger);
                    AppIdLabel appIdLabel = AppLogger.labelAppId(str);
                    logger.error.log(appIdLabel, error, "Error resetting analytics data. appId, error");
                } finally {
                    repository.getWritableDatabase().endTransaction();
                }
                // Runs after the transaction has ended, whether the deletes committed or the
                // failure was caught, and only when J is true.
                if (appInfo.J) {
                    eventProcessor.onAppReset(appInfo);
                }
                return;
            }
            case 6: {
                AtomicReference atomicReference = (AtomicReference) this.argument;
                // The value is set while holding the reference's monitor, which notify() requires;
                // the finally block wakes a waiting thread even if reading the config throws,
                // leaving the value unchanged in that case.
                synchronized (atomicReference) {
                    try {
                        MeasurementContextHolder measurementContextHolder = (MeasurementContextHolder) this.target;
                        AppMeasurementContext appMeasurementContext = (AppMeasurementContext) measurementContextHolder.context;
                        atomicReference.set(appMeasurementContext.settings.getConfigValue(appMeasurementContext.getRepository().getDatabase(), WeatherSourceRegistry.valueFlag));
                    } finally {
                        ((AtomicReference) this.argument).notify();
                    }
                }
                return;
            }
            default:
                // Every opcode outside 0 to 6 lands here with a ListenerHolder target and a Task
                // argument; under the holder's lock a null listener gets nothing, otherwise the
                // task's exception must be non-null and is passed to onFailure.
                synchronized (((ListenerHolder) this.target).lock) {
                    OnFailureListener listener = ((ListenerHolder) this.target).listener;
                    if (listener != null) {
                        Exception exception = ((Task) this.argument).getException();
                        Preconditions.checkNotNull(exception);
                        listener.onFailure(exception);
                    }
                }
                return;
        }
    }

    /**
     * Takes the argument first and the target second, the reverse of the three-argument
     * constructor.
     */
    public DispatchTask(Object obj, Object obj2, int i, boolean z) {
        this.opcode = i;
        this.argument = obj;
        this.target = obj2;
    }

    /**
     * Fixes opcode 5 and rejects a null loader when the task is built rather than when it runs.
     */
    public DispatchTask(BundleLoader bundleLoader, zzr appInfo) {
        this.opcode = 5;
        this.argument = appInfo;
        Objects.requireNonNull(bundleLoader);
        this.target = bundleLoader;
    }

    /**
     * Fixes opcode 6; a thread waiting on the same AtomicReference is woken by run() after the
     * value is set.
     */
    public DispatchTask(MeasurementContextHolder measurementContextHolder, AtomicReference atomicReference) {
        this.opcode = 6;
        this.argument = atomicReference;
        Objects.requireNonNull(measurementContextHolder);
        this.target = measurementContextHolder;
    }
}
