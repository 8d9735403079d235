package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads SDK's internal native asset names (ads are not served): R lists the names, F is their count.
 */
public class Mx {
    public static final Mx R = new Mx("headline", "body", "call_to_action", "icon", "image");

    public final String[] names;
    public final int F;

    public Mx(String... names) {
        this.names = names;
        this.F = names.length;
    }

    public Object get(int index) {
        return names[index];
    }
}
