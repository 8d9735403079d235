package logging;

import android.util.Log;

/**
 * String building and debug logging helpers shared by the app's classes.
 */
public final class DebugLog {
    private DebugLog() {
    }

    /** Returns prefix followed by what the builder holds. */
    public static String concat(StringBuilder builder, String prefix) {
        return prefix + builder;
    }

    /** Appends value to the builder and logs the result under tag. */
    public static String appendAndLog(StringBuilder builder, Object value, String tag) {
        builder.append(value);
        String message = builder.toString();
        Log.d(tag, message);
        return message;
    }

    /** Logs prefix followed by value under tag. */
    public static String log(Object prefix, Object value, String tag) {
        String message = String.valueOf(prefix) + value;
        Log.d(tag, message);
        return message;
    }
}
