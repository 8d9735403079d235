/*
 * Immutable outcome of an operation: a success flag with an optional message and exception.
 * SUCCESS is one shared instance with both of these null, and the two factories build failures
 * with or without an exception.
 */
package app.support.model;

public class TaskResult {
    public final boolean success;
    public final String message;
    public final Exception exception;
    public static final TaskResult SUCCESS = new TaskResult(true, null, null);

    public TaskResult(boolean success, String message, Exception exception) {
        this.success = success;
        this.message = message;
        this.exception = exception;
    }

    public static TaskResult failure(String message) {
        return new TaskResult(false, message, null);
    }

    public static TaskResult failureWithException(String message, Exception exception) {
        return new TaskResult(false, message, exception);
    }

    public String getMessage() {
        return this.message;
    }
}
