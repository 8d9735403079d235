/*
 * Keeps the ResultQueue passed in, and run throws NullPointerException on every call, because
 * throw null throws that exception.
 */
package api.connection;

/**
 * Runnable that always fails when run.
 */
public final class ThrowingTask implements Runnable {

    public final ResultQueue buffer;


    public ThrowingTask(ErrorDialogHandler name, ResultQueue buffer) {

        this.buffer = buffer;
    }

    @Override
    public final void run() {
        throw null;
    }
}
