package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads SDK's internal flags (ads are not served): each flag has a default value.
 */
public class Ke {
    public static final Ke E2 = new Ke(Boolean.FALSE);
    public static final Ke F2 = new Ke(Boolean.FALSE);
    /** The in-app preview's address and whether it links the device. */
    public static final De K5 = new De("");
    public static final ze qa = new ze(Boolean.FALSE);

    public final Object defaultValue;

    public Ke(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
