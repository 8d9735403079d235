package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads SDK's internal string checks (ads are not served).
 */
public class fx {
    private fx() {
    }

    /** True for a null or empty text. */
    public static boolean d(String text) {
        return text == null || text.isEmpty();
    }
}
