package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads SDK's internal pending request (ads are not served).
 */
public class er {
    public Fw J() {
        return new Fw();
    }
}
