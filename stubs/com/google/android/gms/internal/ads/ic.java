package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's hashed word window (ads are not served): b is the hash, c the words, d their count. */
public final class ic {
    public final long b;
    public final String c;
    public final int d;

    public ic(long b, String c, int d) {
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
