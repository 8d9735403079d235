package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads SDK's internal listener (ads are not served).
 */
public class h4_2 {
}
