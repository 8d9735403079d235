package com.google.android.gms.measurement.internal;

/**
 * Stand-in for the analytics SDK's upload-batches request parcel (not served).
 */
public class zzoo {
}
