package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's ad inspector (ads are not served): m is its state; no ad network adapter is there. */
public class yx {
    public final Cx m = new Cx();

    /** The named network's adapter result: ads are not served, so there is none. */
    public MD e(String network, boolean initialized) {
        return null;
    }
}
