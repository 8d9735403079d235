package com.google.android.gms.internal.ads;

/** Stand-in for an ads SDK internal that a merged dispatcher names (ads are not served). */
public class K60 {
    protected byte[] data = new byte[0];

    /** Takes a message's bytes. */
    public void g(byte[] bytes, k70 registry) throws J70 {
        if (bytes == null) {
            throw new J70("No message");
        }
        data = bytes.clone();
    }
}
