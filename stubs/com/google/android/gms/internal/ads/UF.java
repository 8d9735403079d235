package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads SDK's internal listener wrapper (ads are not served).
 */
public class UF {
    public final Xi listener;

    public UF(Xi listener, Object extra) {
        this.listener = listener;
    }
}
