package com.google.android.gms.internal.measurement;

import java.util.concurrent.Callable;

/** Stand-in for the analytics SDK's engine value that computes itself on demand (not served). */
public class G6_2 {
    public final Callable<?> source;

    public G6_2(Callable<?> source) {
        this.source = source;
    }
}
