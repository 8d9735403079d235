package com.google.android.gms.internal.consent_sdk;

/** Stand-in for the consent SDK's internal value (not served): built from its module's source. */
public class f_2 {
    public final Object source;

    public f_2(Object source) {
        this.source = source;
    }
}
