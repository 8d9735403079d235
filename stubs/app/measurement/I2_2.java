package app.measurement;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for the analytics SDK's upload controller (not served): holds its components; T
 * counts those set up, U how many there are; no upload ever runs.
 */
public class I2_2 {
    public final F0_2 service;
    public final v0_2 C;
    public q0_2 M;
    public o_2 E;
    public e2_2 K;
    public d_2 H;
    public B1_2 J;
    public v2_2 G;
    public i0_2 F;
    public int T;
    public int U = 5;
    public final AtomicBoolean O = new AtomicBoolean();
    public final h_2 hostState = new h_2();
    public final Worker worker = new Worker();
    public final Clock clock = DefaultClock.getInstance();

    public I2_2(F0_2 service) {
        this.service = service;
        this.C = new v0_2(service);
    }

    /** The worker the controller's steps run on. */
    public Worker g() {
        return worker;
    }

    public h_2 d0() {
        return hostState;
    }

    public b0 c() {
        return service.H;
    }

    public Object u() {
        return clock;
    }

    /** Starts the pending uploads; there are none. */
    public void N() {
    }

    /** Refuses a component that is missing. */
    public static void T(Object component) {
        if (component == null) {
            throw new IllegalStateException("Upload component not created");
        }
    }

    public static final class Worker {
        /** Checks that the call runs on the worker; every thread is the worker here. */
        public void z() {
        }

        /** Runs a step; every thread is the worker here, so it runs at once. */
        public void I(Runnable step) {
            step.run();
        }
    }
}
