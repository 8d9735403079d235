package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads SDK's internal pending engine call (ads are not served).
 */
public class Yi {
    public boolean done;

    public void d() {
        done = true;
    }
}
