/*
 * Wraps one deferred call in a Runnable so it can be posted to a Handler. The constructor taking a
 * FuseLocationProvider sets kind 0, and run() then reports a location or a failure to that
 * provider's listener. The constructor taking an Ip sets kind 1, and run() passes the string and
 * the ValueCallback to Ip.Q. The three Object fields hold the arguments uncast, so each
 * constructor must store them in the fields that run() casts back for its kind.
 */
package app.location;

import android.location.Location;
import android.util.Log;
import android.webkit.ValueCallback;

import com.google.android.gms.internal.ads.Ip;

/* Posts either a fused location result (kind 0) or a WebView value callback (kind 1). */
public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run(): 0 for the location report, and any other value for the Q call.
     */
    public final int kind;
    public final Object third;
    public final Object first;
    public final Object second;

    public DispatchTask(FuseLocationProvider fuseLocationProvider, Location location, LocationProvider locationProvider) {
        this.kind = 0;
        this.third = fuseLocationProvider;
        this.first = location;
        this.second = locationProvider;
    }

    @Override
    public final void run() {
        Object obj = this.second;
        Object obj2 = this.first;
        Object obj3 = this.third;
        switch (this.kind) {
            case 0:
                FuseLocationProvider fuseLocationProvider = (FuseLocationProvider) obj3;
                Location location = (Location) obj2;
                // A null location is how FuseLocationProvider.checkResults signals that no
                // provider produced a fix, so in that case the listener gets onLocatingFailed
                // instead.
                if (location != null) {
                    LocationProvider.LocationCallback locationCallback = fuseLocationProvider.listener;
                    if (locationCallback != null) {
                        locationCallback.onLocatingResult(fuseLocationProvider, location);
                    }
                    Log.d("a", "_FuseLocationUtils.submitResult: " + ((LocationProvider) obj) + ":" + location.getLatitude() + "," + location.getLongitude());
                    return;
                }
                LocationProvider.LocationCallback locationCallback2 = fuseLocationProvider.listener;
                if (locationCallback2 != null) {
                    locationCallback2.onLocatingFailed(fuseLocationProvider);
                }
                Log.d("a", "_FuseLocationUtils.submitResult: failed");
                return;
            default:
                ((Ip) obj2).Q((String) obj, (ValueCallback) obj3);
                return;
        }
    }

    public DispatchTask(Ip ip, String str, ValueCallback valueCallback) {
        this.kind = 1;
        this.first = ip;
        this.second = str;
        this.third = valueCallback;
    }
}
