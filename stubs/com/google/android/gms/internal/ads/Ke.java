package com.google.android.gms.internal.ads;

import android.content.Context;

/**
 * Stand-in for the ads SDK's internal flags (ads are not served): each flag has a default value.
 */
public class Ke {
    public static final Ke E2 = new Ke(Boolean.FALSE);
    public static final Ke F2 = new Ke(Boolean.FALSE);
    /** The in-app preview's address and whether it links the device. */
    public static final De K5 = new De("");
    public static final ze qa = new ze(Boolean.FALSE);
    /** Whether ads load off the main thread. */
    public static final ze pc = new ze(Boolean.FALSE);
    /** Whether native display errors and install-referrer errors are reported, and the referrer pinged. */
    public static final ze j6 = new ze(Boolean.FALSE);
    public static final ze G5 = new ze(Boolean.FALSE);
    public static final ze H5 = new ze(Boolean.FALSE);

    public final Object defaultValue;

    public Ke(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    /** Loads the flags: the stand-in's flags are their defaults, so there is nothing to load. */
    public static void a(Context context) {
    }
}
