package app.exception;

/**
 * An exception that wraps another exception with additional context information.
 */
public final class WrappedException extends Exception {
    /**
     * The context becomes the message and the wrapped exception the cause.
     */
    public WrappedException(String context, Throwable exception) {
        super(context, exception);
    }
}
