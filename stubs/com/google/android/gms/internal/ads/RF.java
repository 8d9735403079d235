package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads SDK's internal component holder (ads are not served).
 */
public class RF {
    public D9.k_2 d;
}
