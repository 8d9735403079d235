package app.settings;

/**
 * Stand-in for the analytics SDK's settings error callback (not served).
 */
public interface ErrorSink {
    Object onError(String message);
}
