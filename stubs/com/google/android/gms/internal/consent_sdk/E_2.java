package com.google.android.gms.internal.consent_sdk;

/**
 * Stand-in for the consent SDK's internal per-app store (not served): keeps the application.
 */
public class E_2 {
    public final android.app.Application application;

    public E_2(android.app.Application application) {
        this.application = application;
    }
}
