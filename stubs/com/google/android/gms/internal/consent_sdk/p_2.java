package com.google.android.gms.internal.consent_sdk;

/**
 * Stand-in for the consent SDK's internal consent-information holder (not served): keeps what it
 * is built from.
 */
public class p_2 {
    public final a4.c_2 source;
    public final K_2 executor;

    public p_2(a4.c_2 source, K_2 executor) {
        this.source = source;
        this.executor = executor;
    }
}
