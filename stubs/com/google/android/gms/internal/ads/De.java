package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's internal string flag (ads are not served). */
public class De extends Ke {
    public De(String defaultValue) {
        super(defaultValue);
    }
}
