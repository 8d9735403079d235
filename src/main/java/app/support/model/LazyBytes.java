/*
 * Produces bytes on demand through the subclass's computeBytes and holds them only weakly, so once
 * the collector clears them the next getBytes computes them again.
 */
package app.support.model;

import java.lang.ref.WeakReference;

public abstract class LazyBytes extends BytesHolder {
    public static final WeakReference EMPTY_REF = new WeakReference(null);
    public WeakReference cachedBytes;

    public LazyBytes(byte[] bArr) {
        super(bArr);
        this.cachedBytes = EMPTY_REF;
    }

    public abstract byte[] computeBytes();

    @Override
    public final byte[] getBytes() {
        // Synchronizing on the instance lets one caller at a time check and refill the cache.
        synchronized (this) {
            byte[] bytes = (byte[]) this.cachedBytes.get();
            if (bytes == null) {
                bytes = computeBytes();
                this.cachedBytes = new WeakReference(bytes);
            }
            return bytes;
        }
    }
}
