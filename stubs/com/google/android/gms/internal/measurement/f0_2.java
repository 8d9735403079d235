package com.google.android.gms.internal.measurement;

/** Stand-in for the analytics SDK's engine error (not served). */
public class f0_2 extends Exception {
    public f0_2(String message) {
        super(message);
    }
}
