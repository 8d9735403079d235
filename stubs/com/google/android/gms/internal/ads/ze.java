package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's internal boolean flag (ads are not served). */
public class ze extends Ke {
    public ze(Boolean defaultValue) {
        super(defaultValue);
    }
}
