package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads SDK's internal future callback (ads are not served): l gets the result, M the failure.
 */
public interface WX {
    void l(Object result);

    void M(Throwable throwable);
}
