/*
 * Gets a location from Google Play services' fused provider and reports it to the LocationProvider
 * listener. start() checks location permission: fine permission selects high accuracy and coarse
 * permission alone selects balanced power. It then registers the callback on the main looper and
 * arms a 10-second timeoutTask; with neither permission it posts timeoutTask at once. The callback
 * forwards the first location of a batch, while timeoutTask and stop() share the teardown, which
 * clears started, cancels the timer and removes the update request.
 */
package app.location;

import androidx.core.content.ContextCompat;

import app.updates.AppConstants;
import app.updates.WeatherDataApi;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;

import logging.DebugLog;

public final class GmsLocationProvider extends LocationProvider {
    /**
     * Built from WeatherDataApi.application when the provider is constructed, so that field must
     * already be set.
     */
    public final FusedLocationProviderClient locationClient = LocationServices.getFusedLocationProviderClient(WeatherDataApi.application);
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Guards start(), so a second call during a run does not register another request; stop() and
     * timeoutTask clear it.
     */
    public boolean started = false;
    public final com.google.android.gms.location.LocationCallback callback = new com.google.android.gms.location.LocationCallback() {
        @Override
        public final void onLocationResult(LocationResult locationResult) {
            GmsLocationProvider gmsLocationProvider = GmsLocationProvider.this;
            // An empty batch or a null first location counts as failure and posts timeoutTask at
            // once rather than waiting for the timer.
            if (!locationResult.getLocations().isEmpty()) {
                Location location = locationResult.getLocations().get(0);
                if (location != null) {
                    LocationProvider.LocationCallback locationCallback = gmsLocationProvider.listener;
                    if (locationCallback != null) {
                        // The update request and the pending timeoutTask stay in place here;
                        // stop() or timeoutTask removes them.
                        locationCallback.onLocatingResult(gmsLocationProvider, location);
                        return;
                    }
                    return;
                }
                gmsLocationProvider.handler.post(gmsLocationProvider.timeoutTask);
                return;
            }
            gmsLocationProvider.handler.post(gmsLocationProvider.timeoutTask);
        }
    };
    public final Runnable timeoutTask = new Runnable() {
        @Override
        public final void run() {
            GmsLocationProvider gmsLocationProvider = GmsLocationProvider.this;
            gmsLocationProvider.started = false;
            // The callback can post this task directly while a delayed copy is still pending, so
            // it cancels any remaining copy of itself.
            gmsLocationProvider.handler.removeCallbacks(gmsLocationProvider.timeoutTask);
            gmsLocationProvider.locationClient.removeLocationUpdates(gmsLocationProvider.callback);
            LocationProvider.LocationCallback locationCallback = gmsLocationProvider.listener;
            if (locationCallback != null) {
                locationCallback.onLocatingFailed(gmsLocationProvider);
            }
        }
    };

    @Override
    public final void stop() {
        this.started = false;
        this.handler.removeCallbacks(this.timeoutTask);
        this.locationClient.removeLocationUpdates(this.callback);
    }

    @Override
    public final String toString() {
        // This text appears in the log lines of FuseLocationProvider and DispatchTask.
        return "_GmsLocationUtils-PRIORITY_HIGH_ACCURACY";
    }

    @Override
    @SuppressLint("MissingPermission")
    public final void start() {
        if (!this.started) {
            this.started = true;
            this.handler.removeCallbacks(this.timeoutTask);
            if (ContextCompat.checkSelfPermission(WeatherDataApi.application, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // 3600000 ms asks for one update an hour; the 10-second timer below, not this
                // interval, bounds how long a run waits.
                LocationRequest locationRequest = new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 3600000L)
                        .setWaitForAccurateLocation(true).build();
                this.locationClient.requestLocationUpdates(locationRequest, this.callback, Looper.getMainLooper());
                int i = AppConstants.flags;
                this.handler.postDelayed(this.timeoutTask, 10000);
                Log.d("c", "_GmsLocationUtils.startLocating: PRIORITY_HIGH_ACCURACY");
            } else if (ContextCompat.checkSelfPermission(WeatherDataApi.application, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                LocationRequest locationRequest = new LocationRequest.Builder(Priority.PRIORITY_BALANCED_POWER_ACCURACY, 3600000L)
                        .setWaitForAccurateLocation(true).build();
                this.locationClient.requestLocationUpdates(locationRequest, this.callback, Looper.getMainLooper());
                int i2 = AppConstants.flags;
                this.handler.postDelayed(this.timeoutTask, 10000);
                StringBuilder sb = new StringBuilder("_GmsLocationUtils.startLocating: getPriority=");
                DebugLog.appendAndLog(sb, locationRequest.getPriority(), "c");
            } else {
                // Posted instead of run directly, so the failure reaches the listener on a later
                // main-loop turn, after start() has returned.
                this.handler.post(this.timeoutTask);
                Log.d("c", "_GmsLocationUtils.startLocating: failed because !hasPermission");
            }
        }
    }
}
