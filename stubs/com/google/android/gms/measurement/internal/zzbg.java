package com.google.android.gms.measurement.internal;

/**
 * Stand-in for the analytics SDK's event parcel (not served).
 */
public class zzbg {
}
