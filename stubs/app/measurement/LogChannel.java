package app.measurement;

/**
 * Stand-in for the analytics SDK's log channel (not served): logs at its level with its values.
 */
public class LogChannel {
    public final int level;

    public LogChannel(int level) {
        this.level = level;
    }

    public void log(String message) {
        android.util.Log.println(level, "FA", message);
    }

    public void logWithArg(Object value, String message) {
        android.util.Log.println(level, "FA", message + ": " + value);
    }

    public void logWithValue(Object value, String message) {
        logWithArg(value, message);
    }

    public void logWithArgs(Object first, Object second, String message) {
        android.util.Log.println(level, "FA", message + ": " + first + ", " + second);
    }

    public void logWithTwoArgs(Object first, Object second, String message) {
        logWithArgs(first, second, message);
    }

    public void logWithThreeArgs(String message, Object first, Object second, Object third) {
        android.util.Log.println(level, "FA", message + ": " + first + ", " + second + ", " + third);
    }
}
