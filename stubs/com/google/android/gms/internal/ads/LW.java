package com.google.android.gms.internal.ads;

/** Stand-in for an ads SDK internal that a merged dispatcher names (ads are not served). */
public class LW {
    public LW h() {
        return this;
    }

    /** No certificate is held here. */
    public byte[] e(String text) {
        return new byte[0];
    }
}
