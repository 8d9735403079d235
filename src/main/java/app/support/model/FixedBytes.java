/*
 * Keeps a full byte array while giving BytesHolder only its first 25 bytes, zero-padded if the
 * array is shorter; getBytes returns the full array.
 */
package app.support.model;

import java.util.Arrays;

public final class FixedBytes extends BytesHolder {
    public final byte[] bytes;

    public FixedBytes(byte[] bytes) {
        super(Arrays.copyOfRange(bytes, 0, 25));
        this.bytes = bytes;
    }

    @Override
    public final byte[] getBytes() {
        return this.bytes;
    }
}
