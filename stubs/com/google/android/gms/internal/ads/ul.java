package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

/** Stand-in for the ads SDK's error reporter (ads are not served): it logs what it is given and sends nothing. */
public final class ul {
    public static ul a(Context context) {
        return new ul();
    }

    /** The reporter whose reports are not sampled: here the same log. */
    public static ul e(Context context) {
        return new ul();
    }

    public void b(String where, Throwable error) {
        Log.w("AdsErrorReporter", where, error);
    }
}
