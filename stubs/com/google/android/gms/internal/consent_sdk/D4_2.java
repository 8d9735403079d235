package com.google.android.gms.internal.consent_sdk;

/** Stand-in for the consent SDK's internal factory (not served): b builds one value. */
public interface D4_2 {
    Object b();
}
