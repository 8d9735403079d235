package com.google.android.gms.internal.ads;

/** Stand-in for an ads SDK internal that a merged dispatcher names (ads are not served). */
public class O9_2 {
    public final java.util.concurrent.CompletableFuture<String> a = new java.util.concurrent.CompletableFuture<>();
}
