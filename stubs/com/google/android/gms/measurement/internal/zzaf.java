package com.google.android.gms.measurement.internal;

/**
 * Stand-in for the analytics SDK's app callback data parcel (not served).
 */
public class zzaf {
}
