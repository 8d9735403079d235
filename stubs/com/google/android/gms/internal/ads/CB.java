package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's install-referrer holder (ads are not served): b is its client. */
public class CB {
    public Q6_2 b;
}
