package com.google.android.gms.internal.ads;

/** Stand-in for an ads SDK internal that a merged dispatcher names (ads are not served). */
public class Tl {
    public final long a = System.currentTimeMillis();
    public final Sl b;

    public Tl(Object owner, Sl request) {
        this.b = request;
    }
}
