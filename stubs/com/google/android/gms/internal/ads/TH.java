package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads SDK's internal broadcast-options helper (ads are not served): hands the options on unchanged.
 */
public class TH {
    private TH() {
    }

    public static android.app.BroadcastOptions b(android.app.BroadcastOptions options) {
        return options;
    }
}
