package app.support.model;

/**
 * Certificate bytes, with the head of them that a subclass hands in on construction.
 */
public abstract class BytesHolder {
    public final byte[] head;

    public BytesHolder(byte[] head) {
        this.head = head;
    }

    public abstract byte[] getBytes();
}
