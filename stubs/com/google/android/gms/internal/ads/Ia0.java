package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's internal version marker (ads are not served). */
public final class Ia0 {
    public static final int z = 0;
}
