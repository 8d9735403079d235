package com.google.android.gms.internal.consent_sdk;

/** Stand-in for the consent SDK's internal module (not served): b holds what its values are built from. */
public class e_2 {
    public Object b;
}
