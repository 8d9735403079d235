package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads SDK's internal latency listener (ads are not served): an outcome code and
 * the time it took.
 */
public interface EO {
    void c(int code, String detail, long startMillis);

    void h(int code, long startMillis);
}
