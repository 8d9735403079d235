package com.google.android.gms.internal.ads;

/** Stand-in for an ads SDK internal that a merged dispatcher names (ads are not served). */
public final class k70 {
    /** The empty registry. */
    public static final k70 c = new k70();
}
