/*
 * Packs three different deferred jobs into one Callable, selected by the kind each constructor
 * sets. Kind 0 refreshes and reads the hourly forecast, kind 1 replaces the Tl entry kept per
 * Context in a WeakHashMap, and kind 2 calls c on an EM with a string. The meaning of first and
 * second depends on kind, so the casts in call must match the constructor used.
 */
package app.weather2;

import android.content.Context;

import app.updates.WeatherDataApi;
import com.google.android.gms.internal.ads.EM;
import com.google.android.gms.internal.ads.Rl;
import com.google.android.gms.internal.ads.Sl;
import com.google.android.gms.internal.ads.Tl;
import com.google.android.gms.internal.ads.rf;
import model.LocationInfo;

import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;

public final class CallableDispatch implements Callable {
    public final int kind;
    public final Object first;
    public final Object second;

    public CallableDispatch(AccuForecastLoader task, LocationInfo request) {
        this.kind = 0;
        this.first = request;
        this.second = task;
    }

    public CallableDispatch(WeakHashMap adapter, Context context) {
        this.kind = 1;
        this.first = context;
        // A null map fails here at construction rather than later inside call.
        Objects.requireNonNull(adapter);
        this.second = adapter;
    }

    public CallableDispatch(EM task, String s) {
        this.kind = 2;
        this.first = task;
        this.second = s;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                AccuForecastLoader task = (AccuForecastLoader) second;
                LocationInfo request = (LocationInfo) first;
                if (!task.shouldSkip(request)) {
                    // Only two attempts are made, IPv4 then IPv6, and the forecast is read whether
                    // or not either succeeds.
                    boolean success = task.downloadHourly(false, request);
                    if (!success) {
                        success = task.downloadHourly(true, request);
                    }

                    if (!success) {
                        WeatherDataApi.logProxyUpdate(request.key, "Accu.Hourly", false);
                    }
                }
                return task.readHourly(request);
            case 1:
                WeakHashMap adapter = (WeakHashMap) second;
                Context request1 = (Context) first;
                Tl dataWrapper = (Tl) adapter.get(request1);
                Sl adRequest;
                // A new Rl built from the context alone is used when no entry exists or when the
                // entry's a plus rf.d.f() lies in the past. Otherwise the stored b is passed
                // along.
                if (dataWrapper == null || dataWrapper.a + ((Long) rf.d.f()) < System.currentTimeMillis()) {
                    adRequest = new Rl(request1).a();
                } else {
                    adRequest = new Rl(request1, dataWrapper.b).a();
                }

                dataWrapper = new Tl(adapter, adRequest);
                adapter.put(request1, dataWrapper);
                return adRequest;

            default:
                return ((EM) first).c((String) second);
        }
    }
}
