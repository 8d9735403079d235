package com.google.android.gms.internal.ads;

import android.webkit.ValueCallback;

/**
 * Stand-in for the ads SDK's ad web view (ads are not served): there is no ad page, so a script
 * gives no value.
 */
public class Ip {
    public void Q(String script, ValueCallback<String> callback) {
        if (callback != null) {
            callback.onReceiveValue(null);
        }
    }
}
