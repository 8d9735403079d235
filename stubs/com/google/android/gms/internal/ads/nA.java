package com.google.android.gms.internal.ads;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the ads SDK's internal timestamp recorder (ads are not served): keeps the last time per key. */
public final class nA {
    private final Map<String, Long> times = new HashMap<>();

    public synchronized void c(String key, long time) {
        times.put(key, time);
    }
}
