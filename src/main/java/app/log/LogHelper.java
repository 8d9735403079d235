package app.log;

import android.util.Log;

/** Debug logging of a message with a number, e.g. a list position, under a tag. */
public final class LogHelper {
    private LogHelper() {
    }

    public static void debug(String message, int value, String tag) {
        Log.d(tag, message + value);
    }
}
