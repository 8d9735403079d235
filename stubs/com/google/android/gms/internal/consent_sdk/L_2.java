package com.google.android.gms.internal.consent_sdk;

/**
 * Stand-in for the consent SDK's internal holder of its shared K_2 (not served).
 */
public final class L_2 {
    public static final K_2 b = new K_2();

    private L_2() {
    }
}
