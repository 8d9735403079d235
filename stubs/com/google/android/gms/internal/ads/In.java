package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads SDK's internal rejection callback (ads are not served).
 */
public interface In {
    void a();
}
