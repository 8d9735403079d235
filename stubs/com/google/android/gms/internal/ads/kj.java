package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads SDK's internal engine source (ads are not served).
 */
public class kj {
}
