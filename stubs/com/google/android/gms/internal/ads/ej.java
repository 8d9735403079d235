package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads SDK's internal engine error (ads are not served).
 */
public class ej extends Exception {
    public ej(String message) {
        super(message);
    }
}
