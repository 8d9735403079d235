package com.google.android.gms.internal.ads;

import android.util.Log;

/** Stand-in for the ads SDK's internal logger (ads are not served): the message goes to the log. */
public final class ZB {
    public static void c(String message, String tag) {
        Log.i("Ads", tag + ": " + message);
    }
}
