package com.google.android.gms.internal.consent_sdk;

/**
 * Stand-in for the consent SDK's internal checks (not served).
 */
public final class N1_2 {
    private N1_2() {
    }

    /** Refuses a null value. */
    public static Object a(Object value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }
}
