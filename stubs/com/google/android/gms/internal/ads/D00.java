package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads SDK's internal delegate (ads are not served).
 */
public class D00 {
}
