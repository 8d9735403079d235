package com.google.android.gms.internal.ads;

import android.util.Log;

/**
 * Stand-in for the ads SDK's internal listener (ads are not served); d writes to the install-referrer
 * client's log.
 */
public class h4_2 {
    public static void d(String message) {
        Log.d("InstallReferrerClient", message);
    }
}
