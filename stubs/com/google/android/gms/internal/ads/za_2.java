package com.google.android.gms.internal.ads;

import java.util.concurrent.Future;

/** Stand-in for an ads SDK internal that a merged dispatcher names (ads are not served). */
public class za_2 {
    /** The pending work, if any. */
    public ka_2 j;
    public Future<?> i;

    /** The collected message: no ad signals are collected, so none. */
    public L60 b() {
        return null;
    }
}
