/*
 * Wraps a non-null byte array as a Glide resource whose reported size is the array length in
 * bytes.
 */
package buffers;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

public final class ByteArrayResource implements Resource<byte[]> {
    public final byte[] bytes;

    public ByteArrayResource(byte[] bytes) {
        Preconditions.checkNotNull(bytes, "Argument must not be null");
        this.bytes = bytes;
    }

    /**
     * Nothing is released on recycle, and the array stays reachable through the public field.
     */
    @Override
    public final void recycle() {

    }

    @Override
    public final int getSize() {
        return this.bytes.length;
    }

    @Override
    public final Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    public final byte[] get() {
        // Returns the same array on every call, so a change made by one caller is seen by all.
        return this.bytes;
    }
}
