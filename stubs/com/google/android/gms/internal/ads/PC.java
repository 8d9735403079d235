package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads SDK's internal service owner (ads are not served).
 */
public class PC {
}
