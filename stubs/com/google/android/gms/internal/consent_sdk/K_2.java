package com.google.android.gms.internal.consent_sdk;

/**
 * Stand-in for the consent SDK's internal executor holder (not served).
 */
public class K_2 {
}
