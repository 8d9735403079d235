/*
 * Runs one of three unrelated jobs chosen by kind. Kind 0 reads a WeatherBit source's cached
 * forecast for a location, kind 1 waits on pending work and hands a message's bytes to the target,
 * and any other value looks up an app record through a BundleLoader's processor. The fields are
 * cast by kind inside call, so the target and arg passed to the three-argument constructor must
 * have that kind's types or a ClassCastException follows.
 */
package app.weather2;

import com.google.android.gms.internal.ads.J70;
import com.google.android.gms.internal.ads.K60;
import com.google.android.gms.internal.ads.L60;
import com.google.android.gms.internal.ads.O60;
import com.google.android.gms.internal.ads.X8_2;
import com.google.android.gms.internal.ads.k70;
import com.google.android.gms.internal.ads.ka_2;
import com.google.android.gms.internal.ads.za_2;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import app.measurement.BundleLoader;
import app.measurement.EventProcessor;
import app.measurement.PackageRepository;
import model.LocationInfo;

public final class TaskCallable implements Callable {
    public final Object arg;
    public final Object target;
    public final int kind;

    /**
     * This constructor fixes kind to 1, so its argument types are checked at compile time.
     */
    public TaskCallable(za_2 arg, X8_2 target) {
        this.kind = 1;
        this.arg = arg;
        this.target = target;
    }

    @Override
    public final Object call() throws InterruptedException, ExecutionException {
        switch (this.kind) {
            case 0:
                WeatherBitForecastSource source = (WeatherBitForecastSource) this.target;
                LocationInfo request = (LocationInfo) this.arg;
                return source.readCachedForecast(request);

            case 1:
                za_2 owner = (za_2) this.arg;
                ka_2 pending = owner.j;
                // Wait for the pending work before reading the message
                Future<?> future = pending != null ? pending.a : owner.i;
                if (future != null) {
                    // Blocks until the work is done; an ExecutionException or InterruptedException
                    // propagates out of call.
                    future.get();
                }
                L60 message = owner.b();
                if (message != null) {
                    try {
                        K60 target = (X8_2) this.target;
                        synchronized (target) {
                            byte[] bArr = message.g();
                            int unused = O60.a;
                            target.g(bArr, k70.c);
                        }
                    } catch (J70 | NullPointerException ignored) {
                    }
                }
                return null;

            default:
                // Reached for every kind other than 0 and 1; arg must be a String naming the app
                // to look up.
                BundleLoader loader = (BundleLoader) this.target;
                // The processor is set up before its repository is read.
                loader.processor.ensureReady();
                PackageRepository dao = loader.processor.repository;
                EventProcessor.checkRepository(dao);
                return dao.getApp((String) this.arg);
        }
    }

    /**
     * General form of the constructor; kind is not validated here and is only dispatched on in
     * call.
     */
    public TaskCallable(Object target, int kind, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }
}
