package com.google.android.gms.measurement.internal;

/**
 * Stand-in for the analytics SDK's conditional user property parcel (not served): E the property.
 */
public class zzah {
    public final zzpl E;

    public zzah(zzpl property) {
        this.E = property;
    }
}
