/*
 * Runs several location providers at once and reduces their answers to one result for its own
 * listener. The constructor builds the providers in priority order and gives them one shared
 * callback, which records each fix or failure and calls checkResults. start() resets that state,
 * starts every provider and arms a 4-second timer. checkResults takes the first provider's fix at
 * once; otherwise it falls back to the earliest provider in list order that has one. It reports
 * through a DispatchTask posted to the main thread after stopLocating() has halted all providers,
 * and callbacks that come after that find locating false and are ignored.
 */
package app.location;

import app.updates.AppConstants;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public final class FuseLocationProvider extends LocationProvider {
    public static final int INDEX_FIRST = 0;
    /**
     * The constructor sets the priority order: index 0 is preferred outright, and a fallback comes
     * from the earliest entry that has a fix.
     */
    public final ArrayList<LocationProvider> providers = new ArrayList<>();
    /**
     * Holds the latest fix per provider for the current run; a repeat result from the same
     * provider replaces the earlier entry.
     */
    public final HashMap<LocationProvider, Location> locations = new HashMap<>();
    public final HashSet<LocationProvider> failedProviders = new HashSet<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean locating = false;
    /**
     * While true, a fallback fix is held back until every provider has answered; the timer or a
     * failure of the first provider clears it.
     */
    public boolean waiting = false;
    public final Runnable timeoutTask = new Runnable() {
        @Override
        public final void run() {
            FuseLocationProvider.this.waiting = false;
            FuseLocationProvider.checkResults(FuseLocationProvider.this);
        }
    };

    /*
     * Prefers the first provider's location; falls back to the first available result once every
     * provider has answered, or once the wait period is over or the first provider has failed.
     */
    public static void checkResults(FuseLocationProvider locationProvider) {
        // Serialises callers on the instance, so the maps and flags are read as one consistent
        // state.
        synchronized (locationProvider) {
            // After stopLocating() this is false, so late callbacks change nothing and no second
            // result is posted.
            if (locationProvider.locating) {
                LocationProvider firstProvider = locationProvider.providers.get(0);
                Location location = locationProvider.locations.get(firstProvider);
                int i = 0;
                // A fix from the first provider wins immediately, even while the others are still
                // running.
                if (location != null) {
                    locationProvider.stopLocating();
                    locationProvider.handler.post(new DispatchTask(locationProvider, location, firstProvider));
                } else if (locationProvider.locations.size() + locationProvider.failedProviders.size() >= locationProvider.providers.size()) {
                    if (!locationProvider.locations.isEmpty()) {
                        Iterator<LocationProvider> it = locationProvider.providers.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            LocationProvider next = it.next();
                            Location nextLocation = locationProvider.locations.get(next);
                            if (nextLocation != null) {
                                locationProvider.stopLocating();
                                locationProvider.handler.post(new DispatchTask(locationProvider, nextLocation, next));
                                break;
                            }
                        }
                    } else {
                        locationProvider.stopLocating();
                        // No provider has a fix, so a DispatchTask with a null location makes the
                        // listener receive onLocatingFailed.
                        locationProvider.handler.post(new DispatchTask(locationProvider, null, null));
                    }
                } else {
                    if (locationProvider.waiting) {
                        // A failed first provider ends the wait early, so an available fallback
                        // does not sit out the rest of the 4 seconds.
                        locationProvider.waiting = !locationProvider.failedProviders.contains(firstProvider);
                    }
                    // Once the wait is over, any fix already held is delivered, taken in list
                    // order, without waiting for the remaining providers.
                    if (!locationProvider.waiting && locationProvider.locations.size() > 0) {
                        Iterator<LocationProvider> it = locationProvider.providers.iterator();
                        while (true) {
                            if (i < locationProvider.providers.size()) {
                                LocationProvider next = it.next();
                                Location nextLocation = locationProvider.locations.get(next);
                                if (nextLocation != null) {
                                    locationProvider.stopLocating();
                                    locationProvider.handler.post(new DispatchTask(locationProvider, nextLocation, next));
                                    break;
                                }
                                i++;
                            } else {
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void stop() {
        stopLocating();
    }

    @Override
    public final void start() {
        if (!this.locating) {
            // Set before the providers start, so checkResults accepts their callbacks.
            this.locating = true;
            this.locations.clear();
            this.failedProviders.clear();
            this.waiting = true;
            // Removing the timer before posting it keeps at most one timer pending.
            this.handler.removeCallbacks(this.timeoutTask);
            int i = AppConstants.flags;
            this.handler.postDelayed(this.timeoutTask, 4000);
            Iterator<LocationProvider> it = this.providers.iterator();
            while (it.hasNext()) {
                // The providers report through the main looper, by posted tasks or looper
                // callbacks, so when start() runs there none of their answers arrive while this
                // loop is still running.
                it.next().start();
            }
        }
    }

    /**
     * Halts every child provider and the timer; clearing locating turns later checkResults calls
     * into no-ops. checkResults calls it under the lock before each result is posted.
     */
    public final void stopLocating() {
        this.locating = false;
        this.waiting = false;
        this.handler.removeCallbacks(this.timeoutTask);
        Iterator<LocationProvider> it = this.providers.iterator();
        while (it.hasNext()) {
            it.next().stop();
        }
    }

    public FuseLocationProvider() {
        // The order here is the priority order: GPS first, then Google Play services, then the
        // network and passive platform providers.
        this.providers.add(new SdkLocationProvider("gps"));
        int i = AppConstants.flags;
        this.providers.add(new GmsLocationProvider());
        this.providers.add(new SdkLocationProvider("network"));
        this.providers.add(new SdkLocationProvider("passive"));
        // One callback shared by all four providers records the failure or fix and then
        // re-evaluates, so any answer can complete the run.
        LocationProvider.LocationCallback locationCallback = new LocationProvider.LocationCallback() {
            @Override
            public final void onLocatingFailed(LocationProvider locationProvider) {
                Log.d("a", "_FuseLocationUtils.onLocatingFailed: " + locationProvider);
                FuseLocationProvider.this.failedProviders.add(locationProvider);
                FuseLocationProvider.checkResults(FuseLocationProvider.this);
            }

            @Override
            public final void onLocatingResult(LocationProvider locationProvider, Location location) {
                Log.d("a", "_FuseLocationUtils.onLocatingResult: " + locationProvider + ":" + location.getLatitude() + "," + location.getLongitude());
                FuseLocationProvider.this.locations.put(locationProvider, location);
                FuseLocationProvider.checkResults(FuseLocationProvider.this);
            }
        };
        Iterator<LocationProvider> it = this.providers.iterator();
        while (it.hasNext()) {
            it.next().listener = locationCallback;
        }
    }
}
