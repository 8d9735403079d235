package com.google.android.gms.internal.ads;

/** Stand-in for an ads SDK internal that a merged dispatcher names (ads are not served). */
public class J70 extends Exception {
    public J70(String message) {
        super(message);
    }
}
