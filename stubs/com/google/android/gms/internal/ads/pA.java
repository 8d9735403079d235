package com.google.android.gms.internal.ads;

import android.util.Log;

import java.util.LinkedHashMap;

/** Stand-in for the ads SDK's ping (ads are not served): it gathers its parameters and e logs them; nothing is sent. */
public class pA {
    public final LinkedHashMap<String, String> params = new LinkedHashMap<>();

    public void b(String key, String value) {
        params.put(key, value);
    }

    public void e() {
        Log.d("AdsPing", params.toString());
    }
}
