/*
 * Runs one of four deferred jobs, chosen by kind; each constructor fixes the kind together with
 * the target that run() casts back. Kind 0 keeps reposting a layout's autoAdvanceTask. Kind 1
 * calls J(1) on a listener reached through a b1_2. Kind 2 builds a ComponentName for the
 * AppMeasurementService class and passes it to K. Kind 3 (the default branch) performs a staged
 * setup of an I2_2.
 */
package app.moon2;

import com.google.android.gms.common.util.DefaultClock;

import android.content.ComponentName;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.RemoteException;

import com.fenvaro.jpweatherinfo.moon_phase.moon_view.MoonPhaseLayout;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.Xi;

import q4.b1_2;
import q4.x_2;

import app.measurement.B1_2;
import app.measurement.D_2;
import app.measurement.E_2;
import app.measurement.F0_2;
import app.measurement.I2_2;
import app.measurement.a2;
import app.measurement.b0;
import app.measurement.c2_2;
import app.measurement.d_2;
import app.measurement.e2_2;
import app.measurement.h_2;
import app.measurement.i0_2;
import app.measurement.l0_2;
import app.measurement.o_2;
import app.measurement.q0_2;
import app.measurement.v0_2;
import app.measurement.v2_2;

import u4.k_2;

public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredTask(b1_2 adLoader) {
        this.kind = 1;
        // Calling getClass() on a null argument throws NullPointerException, so this constructor
        // never stores a null target; the same check appears in the a2 and I2_2 constructors but
        // not in the MoonPhaseLayout one.
        adLoader.getClass();
        this.target = adLoader;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MoonPhaseLayout moonPhaseLayout = (MoonPhaseLayout) this.target;
                // The loop blocks its thread, waking every 50 ms, until autoAdvancing turns false.
                // An interrupt is only printed and does not end the loop, so roughly twenty posts
                // a second reach the handler.
                while (moonPhaseLayout.autoAdvancing) {
                    try {
                        Thread.sleep(50L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Handler handler = moonPhaseLayout.handler;
                    Runnable r = moonPhaseLayout.autoAdvanceTask;
                    // Removing any pending copy before posting keeps at most one autoAdvanceTask
                    // queued, even when the handler falls behind the 50 ms ticks.
                    handler.removeCallbacks(r);
                    handler.post(r);
                }
                return;
            case 1:
                x_2 listener = ((b1_2) this.target).C.C;
                // A null listener skips the call; a RemoteException from J(1) is logged, so run()
                // still returns normally.
                if (listener != null) {
                    try {
                        listener.J(1);
                    } catch (RemoteException e2) {
                        k_2.g("Could not notify onAdFailedToLoad event.", e2);
                    }
                }
                return;
            case 2:
                c2_2 measurementRuntime = ((a2) this.target).c;
                ComponentName componentName = new ComponentName(((F0_2) measurementRuntime.C).C, "com.google.android.gms.measurement.AppMeasurementService");
                measurementRuntime.K(componentName);
                return;
            default:
                I2_2 eventProcessor = (I2_2) this.target;
                eventProcessor.g().z();
                eventProcessor.M = new q0_2(eventProcessor);
                // For E, K, H, J and G, the component is built around eventProcessor and has B()
                // called before it is stored; M and F are stored without that call.
                o_2 packageRepository = new o_2(eventProcessor);
                packageRepository.B();
                eventProcessor.E = packageRepository;
                h_2 hostState = eventProcessor.d0();
                v0_2 context = eventProcessor.C;
                // checkNotNull throws when C is null, so hostState.F is never assigned null here.
                Preconditions.checkNotNull(context);
                hostState.F = context;
                e2_2 scheduler = new e2_2(eventProcessor);
                scheduler.B();
                eventProcessor.K = scheduler;
                d_2 tracker = new d_2(eventProcessor);
                tracker.B();
                eventProcessor.H = tracker;
                B1_2 dispatcher = new B1_2(eventProcessor);
                dispatcher.B();
                eventProcessor.J = dispatcher;
                v2_2 uploadManager = new v2_2(eventProcessor);
                uploadManager.B();
                eventProcessor.G = uploadManager;
                eventProcessor.F = new i0_2(eventProcessor);
                int i = eventProcessor.T;
                int i2 = eventProcessor.U;
                // A mismatch between T and U is only logged; setup continues and O is still set to
                // true.
                if (i != i2) {
                    eventProcessor.c().H.c(Integer.valueOf(i), Integer.valueOf(i2), "Not all upload components initialized");
                }
                eventProcessor.O.set(true);
                eventProcessor.c().P.a("UploadController is now fully initialized");
                eventProcessor.g().z();
                o_2 packageRepository2 = eventProcessor.E;
                I2_2.T(packageRepository2);
                packageRepository2.J();
                o_2 packageRepository3 = eventProcessor.E;
                I2_2.T(packageRepository3);
                packageRepository3.z();
                packageRepository3.A();
                // Stale trigger_uris rows are purged only when g0() returns true and the flag
                // value is non-zero. A row is deleted when its timestamp differs from now by more
                // than that value: with 1000 and now at 5000, a row stamped 3500 (gap 1500) is
                // deleted, while one stamped 4200 (gap 800) stays.
                if (packageRepository3.g0()) {
                    D_2 flag = E_2.v0;
                    long longValue = ((Long) flag.a(null)).longValue();
                    if (longValue != 0) {
                        SQLiteDatabase database = packageRepository3.o0();
                        F0_2 context2 = (F0_2) packageRepository3.C;
                        context2.M.getClass();
                        int delete = database.delete("trigger_uris", "abs(timestamp_millis - ?) > cast(? as integer)", new String[]{String.valueOf(System.currentTimeMillis()), String.valueOf(flag.a(null))});
                        if (delete > 0) {
                            b0 logger = context2.H;
                            F0_2.i(logger);
                            logger.P.b(Integer.valueOf(delete), "Deleted stale trigger uris. rowsDeleted");
                        }
                    }
                }
                // A stored value of 0 is replaced with the current time in milliseconds; any
                // non-zero value is left unchanged.
                if (eventProcessor.K.J.a() == 0) {
                    l0_2 lastTimestamp = eventProcessor.K.J;
                    ((DefaultClock) eventProcessor.u()).getClass();
                    lastTimestamp.b(System.currentTimeMillis());
                }
                // N() runs last, after every component above and the O flag are in place.
                eventProcessor.N();
                return;
        }
    }

    public DeferredTask(a2 measurementTarget) {
        this.kind = 2;
        measurementTarget.getClass();
        this.target = measurementTarget;
    }

    public DeferredTask(I2_2 eventProcessor, Xi xi) {
        this.kind = 3;
        eventProcessor.getClass();
        this.target = eventProcessor;
    }

    public DeferredTask(MoonPhaseLayout moonPhaseLayout) {
        this.kind = 0;
        this.target = moonPhaseLayout;
    }
}
