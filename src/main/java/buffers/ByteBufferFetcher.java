/*
 * Glide rewinder for byte buffers. The nested factory wraps each buffer it is given, and every
 * rewindAndGet resets that buffer's position to zero so it can be read again from the start.
 */
package buffers;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.ByteBuffer;

public final class ByteBufferFetcher implements DataRewinder<ByteBuffer> {
    public final ByteBuffer buffer;

    public ByteBufferFetcher(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public final ByteBuffer rewindAndGet() {
        // Only the position changes and the limit stays as it was, so a buffer that was read up to
        // its limit can be read again over the same range.
        this.buffer.position(0);
        return this.buffer;
    }

    @Override
    public final void cleanup() {

    }

    public static final class ByteBufferFetcherFactory implements DataRewinder.Factory<ByteBuffer> {
        @Override
        public final Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @Override
        public final DataRewinder<ByteBuffer> build(ByteBuffer data) {
            return new ByteBufferFetcher(data);
        }
    }
}
