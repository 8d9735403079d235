/*
 * Base type for location sources: start() begins a lookup, stop() cancels it, and the outcome goes
 * to the one listener field as a result or a failure.
 */
package app.location;

import android.location.Location;

public abstract class LocationProvider {
    public LocationCallback listener;

    public interface LocationCallback {
        void onLocatingFailed(LocationProvider locationProvider);

        void onLocatingResult(LocationProvider locationProvider, Location location);
    }

    public abstract void start();

    public abstract void stop();
}
