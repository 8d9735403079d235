package app.support.model;

import android.Manifest;

/** The runtime permissions that screens check before they use a feature. */
public enum Permission {
    LOCATION(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

    public final String[] names;

    Permission(String... names) {
        this.names = names;
    }
}
