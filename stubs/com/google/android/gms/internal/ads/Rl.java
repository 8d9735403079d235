package com.google.android.gms.internal.ads;

/** Stand-in for an ads SDK internal that a merged dispatcher names (ads are not served). */
public class Rl {
    public final Sl previous;

    public Rl(android.content.Context context) {
        this(context, null);
    }

    public Rl(android.content.Context context, Sl previous) {
        this.previous = previous;
    }

    /** An empty ad request, or the one before. */
    public Sl a() {
        return previous != null ? previous : new Sl();
    }
}
