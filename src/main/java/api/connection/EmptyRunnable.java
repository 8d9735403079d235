/*
 * Runnable whose run does nothing, shared through the single INSTANCE.
 */
package api.connection;

public final class EmptyRunnable implements Runnable {
    public static final EmptyRunnable INSTANCE = new EmptyRunnable();

    @Override
    public final void run() {
    }
}
