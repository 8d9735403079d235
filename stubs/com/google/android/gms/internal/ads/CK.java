package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads SDK's internal ad request parameters (ads are not served).
 */
public class CK {
}
