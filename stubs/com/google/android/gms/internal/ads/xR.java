package com.google.android.gms.internal.ads;

/** Stand-in for an ads SDK internal that a merged dispatcher names (ads are not served). */
public class xR {
    public static final java.nio.charset.Charset a = java.nio.charset.StandardCharsets.UTF_8;

    /** Nothing is encoded here, so there is nothing to read back. */
    public static byte[] a(String text, byte[] key) throws wR {
        throw new wR();
    }
}
