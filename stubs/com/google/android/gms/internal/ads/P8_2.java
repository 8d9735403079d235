package com.google.android.gms.internal.ads;

/** Stand-in for an ads SDK internal that a merged dispatcher names (ads are not served). */
public class P8_2 {
    /** Gives up at once: there is no signal to wait for. */
    public boolean H() {
        return true;
    }

    public int G() {
        return 0;
    }

    public boolean F() {
        return true;
    }
}
