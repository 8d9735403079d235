package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;

/** Stand-in for the ads SDK's rewarded-interstitial loader (ads are not served): no load fills. */
public final class Am {
    public Am(Context context, String adUnitId) {
    }

    public void d(Object request, wB callback) {
        AdLoadCallback.failLater(callback);
    }
}
