package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads SDK's internal error mapper (ads are not served): every throwable is an internal error (code 0) with its class name as text.
 */
public class fL {
    public final int C;
    public final String D;

    public fL(int code, String description) {
        this.C = code;
        this.D = description;
    }

    public static fL a(Throwable throwable) {
        return new fL(0, throwable.getClass().getName());
    }
}
