package com.google.android.gms.internal.ads;

/** Stand-in for an ads SDK internal that a merged dispatcher names (ads are not served). */
public abstract class L60 {
    /** The message's bytes. */
    public abstract byte[] g();
}
