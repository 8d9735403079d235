package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.AdLoadCallback;

/** Stand-in for the ads SDK's rewarded-interstitial load callback (ads are not served): it only hears failures. */
public abstract class wB extends AdLoadCallback<Object> {
}
