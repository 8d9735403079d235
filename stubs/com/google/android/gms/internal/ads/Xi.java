package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads SDK's internal event listener (ads are not served).
 */
public class Xi {
    public final D9.k_2 holder;
    public final CK parameters;

    public Xi(D9.k_2 holder, CK parameters) {
        this.holder = holder;
        this.parameters = parameters;
    }
}
