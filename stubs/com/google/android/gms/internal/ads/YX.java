package com.google.android.gms.internal.ads;

/** Stand-in for an ads SDK internal that a merged dispatcher names (ads are not served). */
public class YX {
    public static java.util.concurrent.Future<Object> b(Object value) {
        return java.util.concurrent.CompletableFuture.completedFuture(value);
    }
}
