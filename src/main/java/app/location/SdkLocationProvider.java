/*
 * Gets one fix from a named Android LocationManager provider such as gps, network or passive and
 * reports it to the LocationProvider listener. start() checks that the provider is enabled and
 * permitted, asks for a single update on the main looper and arms a 10-second timeoutTask;
 * otherwise it posts timeoutTask at once. The first fix and the timeout both run stopLocating()
 * before telling the listener, so after one of them fires the other is cancelled.
 */
package app.location;

import androidx.core.content.ContextCompat;

import app.updates.AppConstants;
import app.updates.WeatherDataApi;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import logging.DebugLog;

public final class SdkLocationProvider extends LocationProvider {
    public final String providerName;
    /**
     * Looked up from WeatherDataApi.application in the constructor, so that field must be set
     * before a provider is built.
     */
    public final LocationManager locationManager;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean started = false;
    public final LocationListener locationListener = new LocationListener() {
        @Override
        public final void onLocationChanged(Location location) {
            SdkLocationProvider sdkLocationProvider = SdkLocationProvider.this;
            // Stopping first cancels the pending timeout, so a fix cannot be followed by a failure
            // report.
            sdkLocationProvider.stopLocating();
            LocationCallback locationCallback = sdkLocationProvider.listener;
            if (locationCallback != null) {
                locationCallback.onLocatingResult(sdkLocationProvider, location);
            }
        }

        @Override
        public final void onStatusChanged(String str, int i, Bundle bundle) {
        }

        @Override
        public final void onProviderEnabled(String str) {
        }

        @Override
        public final void onProviderDisabled(String str) {
        }
    };
    public final Runnable timeoutTask = new Runnable() {
        @Override
        public final void run() {
            SdkLocationProvider sdkLocationProvider = SdkLocationProvider.this;
            sdkLocationProvider.stopLocating();
            LocationCallback locationCallback = sdkLocationProvider.listener;
            if (locationCallback != null) {
                locationCallback.onLocatingFailed(sdkLocationProvider);
            }
        }
    };

    /**
     * Shared teardown for a fix, a timeout and stop(): it clears started so start() can run again,
     * cancels the timer and unregisters the listener.
     */
    public final void stopLocating() {
        this.started = false;
        this.handler.removeCallbacks(this.timeoutTask);
        this.locationManager.removeUpdates(this.locationListener);
    }

    @Override
    public final String toString() {
        return "_SdkLocationUtils-" + this.providerName;
    }

    @Override
    @SuppressLint("MissingPermission")
    public final void start() {
        if (!this.started) {
            this.started = true;
            this.handler.removeCallbacks(this.timeoutTask);
            // The gps provider needs fine location permission, the others coarse location permission.
            if (this.locationManager.isProviderEnabled(this.providerName)
                    && (this.providerName.equals("gps")
                    ? ContextCompat.checkSelfPermission(WeatherDataApi.application, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    : ContextCompat.checkSelfPermission(WeatherDataApi.application, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                // Asks for a single update delivered on the handler's main looper; stopLocating()
                // removes the listener again once a fix arrives or the timer fires.
                this.locationManager.requestSingleUpdate(this.providerName, this.locationListener, this.handler.getLooper());
                int i = AppConstants.flags;
                this.handler.postDelayed(this.timeoutTask, 10000);
                DebugLog.appendAndLog(new StringBuilder("_SdkLocationUtils.startLocating: provider="), this.providerName, "e");
            } else {
                // A disabled or unpermitted provider still answers, through a posted failure, so
                // FuseLocationProvider can count it as done.
                this.handler.post(this.timeoutTask);
                Log.d("e", "_SdkLocationUtils.startLocating: failed because isProviderEnabled=false or !hasPermission, provider=" + this.providerName);
            }
        }
    }

    public SdkLocationProvider(String str) {
        this.providerName = str;
        this.locationManager = (LocationManager) WeatherDataApi.application.getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public final void stop() {
        stopLocating();
    }
}
