package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads SDK's internal request builder (ads are not served): no ad is ever built.
 */
public class Pw {
    public er b(androidx.fragment.app.H_2 request, UF listener) {
        return new er();
    }
}
