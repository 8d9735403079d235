package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's hash encoder (ads are not served): s gives a hash's low kind * 2 bytes, high byte first. */
public final class hc {
    public final int kind;

    public hc(int kind) {
        this.kind = kind;
    }

    public byte[] s(long hash) {
        byte[] bytes = new byte[kind * 2];
        for (int i = bytes.length - 1; i >= 0; i--) {
            bytes[i] = (byte) hash;
            hash >>= 8;
        }
        return bytes;
    }
}
