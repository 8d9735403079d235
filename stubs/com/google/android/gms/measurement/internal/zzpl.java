package com.google.android.gms.measurement.internal;

/**
 * Stand-in for the analytics SDK's user property parcel (not served).
 */
public class zzpl {
}
