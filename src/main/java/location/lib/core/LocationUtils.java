package location.lib.core;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.List;
import java.util.Locale;

/**
 * Locates the device for a screen: the newest last-known fix, else one fresh update, then the
 * geocoder's address for it on a worker thread. Without the location permission, locate(true)
 * asks for it and goes on from the screen's permission result; locate() reports a failure.
 */
public class LocationUtils {
    public static final int REQUEST_CODE = 1001;
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    private final Activity activity;
    private final LocationListener listener;
    /** Set while the permission prompt is open; onActivityStart goes on once it is granted. */
    private boolean waitingForPermission;

    public LocationUtils(Activity activity, LocationListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void locate() {
        locate(false);
    }

    /** For a user with no cities yet: asks for the permission when it is missing. */
    public void locateWithoutCities() {
        locate(true);
    }

    public void locate(boolean askPermission) {
        if (!hasPermission()) {
            if (askPermission) {
                waitingForPermission = true;
                ActivityCompat.requestPermissions(activity, PERMISSIONS, REQUEST_CODE);
            } else {
                listener.onLocatedFailed();
            }
            return;
        }
        listener.onLocationStart();
        LocationManager manager = (LocationManager) activity.getSystemService(android.content.Context.LOCATION_SERVICE);
        if (manager == null) {
            listener.onLocatedFailed();
            return;
        }
        Location last = lastKnown(manager);
        if (last != null) {
            resolve(last);
        } else {
            requestOne(manager);
        }
    }

    public void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        waitingForPermission = false;
        if (hasPermission()) {
            locate(false);
        } else {
            listener.onLocatedFailed();
        }
    }

    /** A permission granted in the system settings meanwhile starts the run that waited for it. */
    public void onActivityStart() {
        if (waitingForPermission && hasPermission()) {
            waitingForPermission = false;
            locate(false);
        }
    }

    private boolean hasPermission() {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    @SuppressLint("MissingPermission")
    private Location lastKnown(LocationManager manager) {
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    @SuppressLint("MissingPermission")
    private void requestOne(final LocationManager manager) {
        List<String> providers = manager.getProviders(true);
        if (providers.isEmpty()) {
            listener.onLocatedFailed();
            return;
        }
        String provider = providers.contains(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER : providers.get(0);
        manager.requestLocationUpdates(provider, 0L, 0f, new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                manager.removeUpdates(this);
                resolve(location);
            }
        }, Looper.getMainLooper());
    }

    private void resolve(final Location location) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Address address = null;
                try {
                    List<Address> list = new Geocoder(activity, Locale.getDefault()).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (list != null && !list.isEmpty()) {
                        address = list.get(0);
                    }
                } catch (Exception ignored) {
                    // No geocoder answer: the place is still known by its fix.
                }
                listener.onLocatedSuccess(new LocationAddress(location, address));
            }
        }).start();
    }
}
