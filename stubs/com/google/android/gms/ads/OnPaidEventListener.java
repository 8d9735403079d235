package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' paid-event listener, not the real SDK. */
public interface OnPaidEventListener {
    void onPaidEvent(AdValue value);
}
