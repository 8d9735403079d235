package com.google.android.gms.internal.consent_sdk;

/**
 * Stand-in for the consent SDK's internal provider (not served): builds one value.
 */
public interface C4_2<T> {
    T b();
}
