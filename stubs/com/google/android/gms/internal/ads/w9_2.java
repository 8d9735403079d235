package com.google.android.gms.internal.ads;

/** Stand-in for an ads SDK internal that a merged dispatcher names (ads are not served). */
public class w9_2 {
    public boolean f0() {
        return false;
    }

    public String A0() {
        return "E";
    }
}
