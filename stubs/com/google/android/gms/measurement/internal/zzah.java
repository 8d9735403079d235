package com.google.android.gms.measurement.internal;

/**
 * Stand-in for the analytics SDK's conditional user property parcel (not served).
 */
public class zzah {
}
