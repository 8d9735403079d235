package com.google.android.gms.measurement.internal;

/**
 * Stand-in for the analytics SDK's consent settings parcel (not served).
 */
public class zzao {
}
