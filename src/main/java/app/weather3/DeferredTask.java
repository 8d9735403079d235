/*
 * Runs one of three deferred actions, chosen by kind, when it is executed as a Runnable. Kind 0
 * refreshes the first row of a WeatherIndexPresenter's adapter. Kind 1 calls the listener held by
 * a d1_2 target. Every other kind sends settings through the service held by a c2_2 target, or
 * records a failure if there is no service. The target is cast to the type that kind expects, so a
 * mismatched pair fails only when run() executes.
 */
package app.weather3;

import android.os.RemoteException;

import app.weather.forecast.MainRecyclerAdapter;

import java.util.Objects;

import q4.d1_2;
import q4.x_2;

import app.measurement.F0_2;
import app.measurement.I_2;
import app.measurement.b0;
import app.measurement.c2_2;

import u4.k_2;

public final class DeferredTask
        implements Runnable {

    public final int kind;
    public final Object target;

    /**
     * Fixes kind to 1 and rejects a null target up front, so the kind 1 branch can cast it without
     * its own null check.
     */
    public DeferredTask(d1_2 target) {
        super();
        kind = 1;

        this.target =
                Objects.requireNonNull(target);
    }

    /**
     * Stores the pair without validation, so the caller must pass a target matching the cast that
     * run() uses for this kind.
     */
    public DeferredTask(int kind, Object target) {
        super();
        this.kind = kind;

        this.target = target;
    }

    @Override
    public final void run() {

        switch (kind) {

            case 0:

                // Any Throwable is printed and swallowed here, including a ClassCastException from
                // a mismatched target, so it never leaves run().
                try {

                    WeatherIndexPresenter p =
                            (WeatherIndexPresenter) target;

                    MainRecyclerAdapter adapter =
                            p.adapter;

                    adapter.notifyItemChanged(0);

                } catch (Throwable e) {

                    e.printStackTrace();
                }

                return;

            case 1:

                d1_2 request =
                        (d1_2) target;

                x_2 listener =
                        request.C;

                // A request without a listener in C is skipped silently.
                if (listener == null) {
                    return;
                }

                try {

                    RemoteException ignore =
                            null;

                    if (ignore != null) {
                        throw ignore;
                    }

                    // Only RemoteException is caught around this call; any other exception escapes
                    // run().
                    listener.J(1);

                } catch (RemoteException e) {

                    k_2.g(
                            "Could not notify onAdFailedToLoad event.",
                            e
                    );
                }

                return;

        }

        // Reached for every kind other than 0 and 1.
        c2_2 r =
                (c2_2) target;

        I_2 svc =
                r.F;

        F0_2 ctx =
                (F0_2) r.C;

        // With no service object in F nothing is sent, and only the failure message is recorded.
        if (svc == null) {

            b0 l =
                    ctx.H;

            F0_2.i(
                    l
            );

            l.H.a(
                    "Failed to send Dma consent settings to service"
            );

        } else {

            try {

                RemoteException ignore =
                        null;

                if (ignore != null) {
                    throw ignore;
                }

                // M() runs only after m3 returns normally; a RemoteException from m3 skips M() and
                // records the exception with the message instead.
                svc.m3(
                        r.P(false)
                );

                r.M();

            } catch (RemoteException e) {

                b0 l =
                        ctx.H;

                F0_2.i(
                        l
                );

                l.H.b(
                        e,
                        "Failed to send Dma consent settings to the service"
                );
            }
        }
    }
}
