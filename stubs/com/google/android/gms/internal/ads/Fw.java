package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads SDK's internal request output (ads are not served).
 */
public class Fw {
}
