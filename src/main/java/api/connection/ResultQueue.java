package api.connection;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.Preconditions;

/**
 * Holds either a connection result with a number, or a fixed-size array that items are appended to.
 */
public final class ResultQueue {

    /**
     * The buffer is either a ConnectionResult or an Object array; add() works only in the array
     * form.
     */
    public final Object buffer;
    public int size;

    public ResultQueue(ConnectionResult buffer, int size) {
        Preconditions.checkNotNull(buffer);
        this.buffer = buffer;
        this.size = size;
    }

    // Appends the item while the array still has room; otherwise it is dropped.
    public void add(Object element) {
        if (this.size < ((Object[]) this.buffer).length) {
            ((Object[]) this.buffer)[this.size] = element;
            this.size++;
        }
    }

    /**
     * Array form: 256 slots and size starts at 0, so the 257th add is dropped.
     */
    public ResultQueue() {

        buffer = new Object[256];
    }
}
