package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads SDK's internal request parcel (ads are not served): O is its extras bundle.
 */
public class zzcar {
    public android.os.Bundle O = new android.os.Bundle();
}
