package com.google.android.gms.ads.internal.util;

/**
 * Stand-in for the ads SDK's internal error parcel (ads are not served): a message and a code.
 */
public class zzba {
    public final String message;
    public final int code;

    public zzba(String message, int code) {
        this.message = message;
        this.code = code;
    }
}
