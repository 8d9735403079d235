package com.google.android.gms.measurement.internal;

/**
 * Stand-in for the analytics SDK's app metadata parcel (not served).
 */
public class zzr {
}
