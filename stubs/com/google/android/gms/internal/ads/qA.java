package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's ping maker (ads are not served): a gives a new, empty ping. */
public class qA {
    public pA a() {
        return new pA();
    }
}
